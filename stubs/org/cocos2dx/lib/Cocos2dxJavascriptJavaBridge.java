// Stand-in for the Cocos engine's script bridge: no script engine runs here, the script goes to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJSBridge";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}

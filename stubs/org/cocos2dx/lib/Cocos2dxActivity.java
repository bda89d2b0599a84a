// Stand-in for the Cocos engine's activity: no GL surface and no GL thread run here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /** With no GL thread, the task runs on the UI thread. */
    public void runOnGLThread(Runnable task) {
        // The engine queues the task to its GL thread; here, called on the UI thread, it runs at
        // once.
        runOnUiThread(task);
    }
}

// Stand-in for the vivo account SDK: the sign-in service is not rebuilt, each request is only logged.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    public static void onPrivacyAgreed(Activity activity) {
        Log.i(TAG, "onPrivacyAgreed " + activity.getClass().getSimpleName());
    }

    public static void login(Activity activity) {
        Log.i(TAG, "login " + activity.getClass().getSimpleName());
    }
}

/*
 * Wraps the analytics SDK. init configures it with the activity, and onEvent records a named
 * custom event whose JSON string is sent as the single property info.
 */
package org.cocos2dx.javascript.Game;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class UmManger {

    public static AppActivity mAppActivity;

    private static UmManger mInstace;

    public static UmManger getInstance() {
        if (mInstace == null) {
            mInstace = new UmManger();
        }
        return mInstace;
    }

    /**
     * Must run before onEvent, which uses mAppActivity as its context.
     */
    public void init(AppActivity mA) {
        mAppActivity = mA;
        Log.v("GAMEUTILS", "初始yomeng");
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(mAppActivity, "YOUR_UMENG_APPKEY", "Vivo", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        Log.v("GAMEUTILS", "友盟初始完成");
    }

    public static void onEvent(String eventName, String jsonData) {
        Log.e("GAMEUTILS", "自定义事件" + eventName);
        // The JSON is passed as one opaque string; it is not parsed into separate properties.
        Map<String,Object> p_map = new HashMap<String,Object>();
        p_map.put("info",jsonData);
        MobclickAgent.onEventObject(mAppActivity,eventName,p_map);
        Log.e("GAMEUTILS", "自定义事件完成" + eventName );
    }

}

/*
 * Static bridge between the Cocos JavaScript game and the Android activity. Most public methods
 * take a string they never read and then forward to the ad helpers, start the reward-video
 * activity, or work with the clipboard, the screen orientation or the launch intent. Replies go
 * back to the game through sendEventToCocos, which turns a map into JSON and evaluates it as a
 * call to cc.global.asInfoCB on the GL thread. init must store the activity before any of these
 * methods run. Analytics events are dropped until one of the login methods has set isSdkInit.
 */
package org.cocos2dx.javascript.Game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SplashActivity;
import org.cocos2dx.javascript.UnifiedRewardVideoActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class GameUtils {
    /**
     * Gate for onEvent. Each login method sets it to true, and nothing in this class sets it back
     * to false.
     */
    public static boolean isSdkInit = false;
    private static  GameUtils mInstace;
    public static  AppActivity  mAppActivity;

    public static  SplashActivity mSplashActivity;

    public static  GameUtils getInstance(){
        if(mInstace == null){
            mInstace =new GameUtils();
        }
        return mInstace;
    }

    public void init(AppActivity mA){
        mAppActivity = mA;
    }

    public void loadInit(SplashActivity mA){
        mSplashActivity = mA;
    }

    public void gameInit(String s){
        //初始化
        Log.v("GAMEUTILS","游戏初始化");
    }

    //发送数据
    public static void sendEventToCocos(Map map) {
        // Example: a map holding msg_id WEB_TO_APP and code -1 becomes
        // cc.global.asInfoCB({"msg_id":"WEB_TO_APP","code":-1}). HashMap key order is not fixed,
        // so the key order in the JSON can vary. The string is built on the caller's thread and
        // only evaluated on the GL thread, where the script engine runs.
        final String script = "cc.global.asInfoCB(" +new JSONObject(map) + ")";
        mAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.v("GAMEUTILS","开始数据传送:"+script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
                Log.v("GAMEUTILS","数据传送完毕:"+script);
            }
        });
    }

    //修改屏幕方向
    public static void setGameDirection(String direction){
        Log.v("GAMEUTILS","屏幕方向改变："+direction);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Any other direction string falls back to portrait.
                int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                // Compared with the chosen ActivityInfo value, so setRequestedOrientation is
                // called only when the two values differ.
                int nowScreenOrientation = mAppActivity.getResources().getConfiguration().orientation;

                if(direction.equals("portrait")){
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }else if(direction.equals("landscape")){
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }

                if(nowScreenOrientation != orientation){
                    mAppActivity.setRequestedOrientation(orientation);
                }

            }
        });
    }

    //判断是否有app2web传递进来的数据
    public static void checkWebToApp(String s){
        // Reads the intent that launched the activity; a data URI carries the user_id query
        // parameter that is reported to the game.
        Intent i = mAppActivity.getIntent();
        Log.v("GAMEUTILS", "传送:"+i.getData());
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("msg_id","WEB_TO_APP");
        Uri data = i.getData();
        if(data != null){
            map.put("user_id",data.getQueryParameter("user_id"));
        }
        // With no data URI the map holds only msg_id, so its size is 1 and code -1 is added. With
        // a URI, user_id is put even when the parameter is absent (its value is then null), so the
        // size is 2 and no code is sent.
        if(map.size() <= 1){
            map.put("code",-1);
        }
        GameUtils.sendEventToCocos(map);
        // Clearing the data means a repeat call on the same intent reports code -1 instead of
        // sending the same user_id again.
        i.setData(null);
    }

    //复制文本到手机
    public static void copyTextToSystem(String text){

        // Replaces whatever the clipboard held with a single plain-text item.
        ClipboardManager cmb =  (ClipboardManager)mAppActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText("Label", text);
        //添加ClipData对象到ClipboardManager中
        cmb.setPrimaryClip(clipData);
    }

    //展示激励视频广告
    public static void showRewardVideoAd(String s){
        Log.v("GAMEUTILS", "播放激励视频：");
        // The reward video runs in its own activity, which loads and shows the ad and reports the
        // result to the game when it closes or fails.
        Intent intent = new Intent(mAppActivity, UnifiedRewardVideoActivity.class);
        intent.putExtra("Activity","UnifiedRewardVideoActivity");
        mAppActivity.startActivity(intent);
    }

    public static void initAppActivity(String s){
        Log.v("GAMEUTILS", "initAppActivity：");
    }

    public static void loadRewardVideoAd(String s){
        Log.v("GAMEUTILS", "load激励视频：");
    }


    public static void showNativeAd(String s){
        Log.v("GAMEUTILS", "显示原生广告：");
        AdvertisingUtils.showNativeAd();
    }

    public static void hideNativeAd(String s){
        Log.v("GAMEUTILS", "隐藏原生广告：");
        AdvertisingUtils.hideNativeAd();
    }

    public static void showBannerAd(String s){
        Log.v("GAMEUTILS", "显示banner广告：");
        AdvertisingUtils.showBannerAd();
    }

    public static void hideBannerAd(String s){
        Log.v("GAMEUTILS", "隐藏banner广告：");
        AdvertisingUtils.hideBannerAd();
    }

    public static void showInterstitialAd(String s){
        Log.v("GAMEUTILS", "展示插屏：");
        AdvertisingUtils.showInterstitialAd();
    }


    /**
     * Events are dropped silently until a login method sets isSdkInit.
     */
    public static void onEvent(String eventName,String eventJsonData) {
        if(!isSdkInit){
            return;
        }
        Log.v("GAMEUTILS", "自定义事件" + eventName + ":"+eventJsonData);
        UmManger.onEvent(eventName,eventJsonData);
        Log.v("GAMEUTILS", "自定义事件完成" + eventName );
    }

    //vivo登录1
    public static void vivoLogin1(String s){
        Log.v("GAMEUTILS", "vivoLogin1：");
        // vivoLogin1 passes true, and both other login variants pass false. All three set
        // isSdkInit right after the call returns.
        mAppActivity.VivoLogin(true);
        isSdkInit = true;
    }

    public static void vivoLogin2(String s){
        Log.v("GAMEUTILS", "vivoLogin2：");
        mAppActivity.VivoLogin(false);
        isSdkInit = true;
    }

    public static void vivoLogin(){
        mAppActivity.VivoLogin(false);
        isSdkInit = true;
    }

    public static void getCopyText(){
        ClipboardManager cmb = (ClipboardManager)mAppActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = cmb.getPrimaryClip();
        StringBuilder sb = new StringBuilder();
        // The text of every item is joined with no separator; an empty or missing clip sends an
        // empty string under the key text.
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            for (int i = 0; i < primaryClip.getItemCount(); i++) {
                ClipData.Item item = primaryClip.getItemAt(i);
                // 非文本条目（如URI、Intent）没有文字内容
                CharSequence itemText = item.getText();
                if (itemText != null) {
                    sb.append(itemText.toString());
                }
            }
        }
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("msg_id","GET_SYSTEM_TEXT");
        map.put("text",sb.toString());
        GameUtils.sendEventToCocos(map);
    }

    /**
     * Reports a fixed channel value to the game under msg_id GET_CHANNEL.
     */
    public static void Channel(){
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("msg_id","GET_CHANNEL");
        map.put("Channel","100000");
        GameUtils.sendEventToCocos(map);
    }
}

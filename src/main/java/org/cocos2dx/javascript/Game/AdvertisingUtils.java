/*
 * Static entry points for showing and hiding ads over the game's activity. init stores the
 * activity and sets up the shared banner and native-express helpers, and it must run before any
 * other method, because each one posts its work through the stored activity. Banner and native
 * show/hide calls are posted to the UI thread and only switch the helpers' state on or off. Each
 * interstitial call builds, wires and loads a new ad, which is then shown from its own ready
 * callback.
 */
package org.cocos2dx.javascript.Game;

import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import org.cocos2dx.javascript.AppActivity;

public class AdvertisingUtils {

    public static AppActivity mAppActivity;
    public static UnifiedBannerActivity mBannerActivity;
    private static final String TAG = "GAMEUTILS";
    public static UnifiedNativeExpressActivity mNativeActivity;

    /**
     * Created lazily on first call; all the real work is in static methods, so the instance holds
     * no state of its own.
     */
    private static  AdvertisingUtils mInstace;

    /**
     * Holds the interstitial from the most recent showInterstitialAd call; each call replaces it.
     */
    private static UnifiedVivoInterstitialAd vivoInterstitialAd;

    public static AdvertisingUtils getInstance(){
        if(mInstace == null){
            mInstace =new AdvertisingUtils();
        }
        return mInstace;
    }

    /**
     * Both helpers are shared singletons that receive the activity so they can add their views to
     * its content; a second init reuses the same helper instances.
     */
    public static void init(AppActivity mA){
        mAppActivity = mA;
        Log.v(TAG,"AdvertisingUtilsinit");
        mBannerActivity = UnifiedBannerActivity.getInstance();
        mBannerActivity.initBanner(mAppActivity);
        mNativeActivity = UnifiedNativeExpressActivity.getInstance();
        mNativeActivity.initNative(mAppActivity);
    }

    public static void showNativeAd() {
        // updateNativeAdState touches views, so it is posted with runOnUiThread instead of running
        // on whatever thread called this method.
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeActivity.updateNativeAdState(true);
            }
        });
    }

    public static void hideNativeAd() {
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeActivity.updateNativeAdState(false);
            }
        });
    }

    public static void hideBannerAd() {
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The banner update is skipped if mBannerActivity is still null.
                if(mBannerActivity != null){
                    mBannerActivity.updateBannerAdState(false);
                }

            }
        });
    }

    public static void showBannerAd() {
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mBannerActivity != null){
                    mBannerActivity.updateBannerAdState(true);
                }
            }
        });
    }

    public static void showInterstitialAd(){
        Log.v(TAG, "showInterstitialAd==========");
        // Ad parameters are rebuilt on every call, so each request carries the same position ID
        // and back-URL info.
        AdParams.Builder builder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst"));
        AdParams adParams = builder.build();
        // 创建广告
        final UnifiedVivoInterstitialAd[] interstitialAd = new UnifiedVivoInterstitialAd[1];
        interstitialAd[0] = vivoInterstitialAd = new UnifiedVivoInterstitialAd(mAppActivity, adParams, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.v(TAG+"InterstitialAd", "onAdReady==========");
                // Shows this listener's own ad, not one that a later call made.
                interstitialAd[0].showVideoAd(mAppActivity);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e(TAG+"InterstitialAd", "VivoAdError==========" + vivoAdError.toString());
            }

            @Override
            public void onAdClick() {
                Log.v(TAG+"InterstitialAd", "onAdClick==========");
            }

            @Override
            public void onAdShow() {
                Log.v(TAG+"InterstitialAd", "onAdShow==========");
            }

            @Override
            public void onAdClose() {
                Log.v(TAG+"InterstitialAd", "onAdClose==========");
            }

        });
        // 设置视频播放监听
        vivoInterstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.v(TAG+"InterstitialAd", "onVideoStart==========");
            }

            @Override
            public void onVideoPause() {
                Log.v(TAG+"InterstitialAd", "onVideoPause==========");
            }

            @Override
            public void onVideoPlay() {
                Log.v(TAG+"InterstitialAd", "onVideoPlay==========");

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.e(TAG+"InterstitialAd", "onVideoError==========" + vivoAdError.toString());
            }

            @Override
            public void onVideoCompletion() {
                Log.v(TAG+"InterstitialAd", "onVideoCompletion==========");

            }

            @Override
            public void onVideoCached() {
                Log.v(TAG+"InterstitialAd", "onVideoCached==========");

            }

        });
        // 加载插屏视频广告，就绪后在onAdReady中展示
        vivoInterstitialAd.loadVideoAd();

    }

}

/*
 * Manages a single banner slot laid over the game activity. initBanner adds a hidden container
 * once. updateBannerAdState(true) destroys any previous banner, requests a new one and makes the
 * container visible, and the ready callback then places the returned view in the container. Hiding
 * cancels any pending reload timer and makes the container invisible. After a failure or a user
 * close, the listener hides the banner and schedules a reload 10 or 30 seconds later, which runs
 * on the UI thread.
 */
package org.cocos2dx.javascript.Game;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;

public class UnifiedBannerActivity {
    private static final String TAG = "GAMEUTILS";
    public static AppActivity mAppActivity;
    private RelativeLayout flContainer;
    /**
     * Only the latest banner is kept; loadAd destroys the previous one before replacing it.
     */
    private UnifiedVivoBannerAd vivoBannerAd;

    private AdParams adParams;

    /**
     * View from the last onAdReady; showAd swaps it into the container.
     */
    private View adView;

    // The pending reload after a failure or close. Hiding the banner cancels it.
    private Timer adTimer;

    private static  UnifiedBannerActivity mInstace;

    public static  UnifiedBannerActivity getInstance(){
        if(mInstace == null){
            mInstace =new UnifiedBannerActivity();
        }
        return mInstace;
    }

    /**
     * banner广告事件监听类，广告相关的事件状态将在该监听类中进行回调
     */
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "vivoAdError==========" + vivoAdError.toString());
            updateBannerAdState(false);
            // Hides the banner, then retries after 10 seconds. The timer thread cannot touch
            // views, so the retry switches to the UI thread.
            adTimer = new Timer();
            adTimer.schedule(new TimerTask() {
                public void run() {
                    //10秒后重新加载并显示banner，视图操作切回主线程
                    mAppActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateBannerAdState(true);
                        }
                    });
                }
            },10000);

        }

        @Override
        public void onAdReady(@NonNull View view) {
            Log.d(TAG, "onAdReady");
            adView = view;
            showAd();
        }

        @Override
        public void onAdClick() {
            // A click calls updateBannerAdState(true), which requests a fresh banner.
            updateBannerAdState(true);
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdClose() {
            updateBannerAdState(false);
            // A close waits 30 seconds before reloading, three times the failure delay.
            // updateBannerAdState(false) above has already cancelled any earlier timer before this
            // one replaces it.
            adTimer = new Timer();
            adTimer.schedule(new TimerTask() {
                public void run() {
                    mAppActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateBannerAdState(true);
                        }
                    });
                }
            },30000);
            Log.d(TAG, "onAdClose");
        }

    };

    protected void initBanner(AppActivity mA) {
        mAppActivity = mA;
        Log.v(TAG,"UnifiedBannerActivityonCreate");
        //添加包裹布局
        if (flContainer == null) {
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flContainer = new RelativeLayout(mAppActivity);
            mAppActivity.addContentView(flContainer, relParams);
            Log.v(TAG,"UnifiedBannerActivityonCreate0");
            flContainer.setGravity(Gravity.BOTTOM);
            flContainer.setVisibility(View.INVISIBLE);
        }
        Log.v(TAG,"UnifiedBannerActivityonCreate1");
    }

    /**
     * 构建广告参数
     */
    protected void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
        // Built lazily on the first load; the SDK is asked to refresh the banner every 30 seconds.
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }

    public void updateBannerAdState(boolean open) {
        Log.v(TAG, "updateBannerAdState state==========" + open);
        if (open) {
            // If initBanner never ran, showing does nothing, and no load is started.
            if (flContainer != null) {

                // Each show request loads a new banner, even when one is already on screen.
                loadAd();

                flContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (adTimer != null) {
                adTimer.cancel();
            }
            if (flContainer != null) {
                flContainer.setVisibility(View.INVISIBLE);

            }
        }

    }

    /**
     * 加载广告
     */
    protected void loadAd() {

        if (adParams == null) {
            initAdParams();
        }

        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }

        vivoBannerAd = new UnifiedVivoBannerAd(mAppActivity, adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    /**
     * 展示广告
     */
    protected void showAd() {
        // Clearing first keeps at most one banner view in the container; if adView is null, the
        // container is left empty.
        flContainer.removeAllViews();
        if (adView != null) {
            flContainer.addView(adView);
        }
    }

}

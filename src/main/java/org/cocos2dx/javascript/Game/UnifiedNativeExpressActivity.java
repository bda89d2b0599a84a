/*
 * Shows one native express ad in a full-screen RelativeLayout that centres it over AppActivity's
 * content. initNative must run first: it records the activity and adds the container once, hidden,
 * and until then updateNativeAdState does nothing. Opening starts a fresh load and shows the
 * container at once. The listener's onAdReady later swaps the new view in. A failed load, a close
 * or updateNativeAdState(false) hides the container again.
 */
package org.cocos2dx.javascript.Game;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.cocos2dx.javascript.AppActivity;

/**
 * Singleton that manages one native express ad in a centred container over AppActivity's
 * content. It is not an Android Activity.
 */
public class UnifiedNativeExpressActivity {
    private static final String TAG = "GAMEUTILS";
    /**
     * Static and overwritten by each initNative; loadAd builds every ad against it.
     */
    public static AppActivity mAppActivity;
    private RelativeLayout flContainer;
    private UnifiedVivoNativeExpressAd nativeExpressAd;

    /**
     * Built on the first loadAd and reused by every later one.
     */
    private AdParams adParams;

    private static  UnifiedNativeExpressActivity mInstace;

    public static  UnifiedNativeExpressActivity getInstance(){
        if(mInstace == null){
            mInstace =new UnifiedNativeExpressActivity();
        }
        return mInstace;
    }

    /**
     * 原生模板广告事件监听类
     */
    private UnifiedVivoNativeExpressAdListener expressAdListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView view) {
            Log.d(TAG, "native onAdReady");
            // Called when a load completes, whether or not the container has been hidden since.
            showAd(view);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "native vivoAdError==========" + vivoAdError.toString());
            updateNativeAdState(false);
        }

        @Override
        public void onAdShow(VivoNativeExpressView view) {
            Log.d(TAG, "native onAdShow");
        }

        @Override
        public void onAdClick(VivoNativeExpressView view) {
            Log.d(TAG, "native onAdClick");
        }

        @Override
        public void onAdClose(VivoNativeExpressView view) {
            Log.d(TAG, "native onAdClose");
            updateNativeAdState(false);
        }
    };

    protected void initNative(AppActivity mA) {
        mAppActivity = mA;
        //添加包裹布局
        if (flContainer == null) {
            // Made only once, so repeated initNative calls never stack containers; full size plus
            // CENTER gravity keeps the ad mid-screen.
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flContainer = new RelativeLayout(mAppActivity);
            mAppActivity.addContentView(flContainer, relParams);
            flContainer.setGravity(Gravity.CENTER);
            // Hidden until the first updateNativeAdState(true).
            flContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 构建广告参数
     */
    protected void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_NATIVE_EXPRESS_POSITION_ID");
        adParams = builder.build();
    }

    public void updateNativeAdState(boolean open) {
        Log.v(TAG, "updateNativeAdState state==========" + open);
        if (flContainer == null) {
            return;
        }
        if (open) {
            // Every open loads a new ad, onAdReady swaps its view in.
            loadAd();
            // Visible before the load completes, so the previous ad's view, or nothing on the
            // first open, shows until onAdReady replaces it.
            flContainer.setVisibility(View.VISIBLE);
        } else {
            flContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 加载广告
     */
    protected void loadAd() {
        if (adParams == null) {
            initAdParams();
        }
        // Each load replaces the field with a new ad object; all of them report to the same
        // expressAdListener.
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mAppActivity, adParams, expressAdListener);
        nativeExpressAd.loadAd();
    }

    /**
     * 展示广告
     */
    protected void showAd(VivoNativeExpressView view) {
        // Clearing first keeps at most one ad view in the container, the one AdsTest finds at
        // index 0.
        flContainer.removeAllViews();
        flContainer.addView(view);
    }

}

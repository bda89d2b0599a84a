// Stand-in for the vivo ad SDK's banner: an ad network that fills every request with a blue bar.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * adParams is ignored here, while the SDK requests ads by its position id.
     */
    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            float density = activity.getResources().getDisplayMetrics().density;
            View view = new View(activity);
            view.setBackgroundColor(Color.rgb(21, 101, 192));
            view.setMinimumWidth((int) (320 * density));
            view.setMinimumHeight((int) (50 * density));
            listener.onAdReady(view);
        });
    }

    /** A destroyed ad calls its listener no more. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

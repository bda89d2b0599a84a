// Stand-in for the vivo ad SDK's native express ad: an ad network that fills every request with an
// orange card.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final UnifiedVivoNativeExpressAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * adParams is ignored here, while the SDK requests ads by its position id.
     */
    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            float density = activity.getResources().getDisplayMetrics().density;
            VivoNativeExpressView view = new VivoNativeExpressView(activity);
            view.setBackgroundColor(Color.rgb(239, 108, 0));
            view.setMinimumWidth((int) (300 * density));
            view.setMinimumHeight((int) (250 * density));
            listener.onAdReady(view);
        });
    }
}

package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.lang.reflect.Field;

import org.cocos2dx.javascript.Game.GameUtils;
import org.cocos2dx.javascript.Game.UnifiedBannerActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ViewGroup content;

    @Before
    public void startApp() throws Exception {
        content = Launch.start(null).findViewById(android.R.id.content);
    }

    /** A listener that the app keeps in a private field, to be driven as the ad SDK would. */
    @SuppressWarnings("unchecked")
    static <T> T listener(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsHidesAndHidesAfterFailedLoad() throws Exception {
        ViewGroup banner = (ViewGroup) content.getChildAt(0);
        GameUtils.showBannerAd("");
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        GameUtils.hideBannerAd("");
        assertEquals(View.INVISIBLE, banner.getVisibility());

        GameUtils.showBannerAd("");
        UnifiedVivoBannerAdListener bannerListener = listener(UnifiedBannerActivity.getInstance(), "bannerAdListener");
        bannerListener.onAdFailed(new VivoAdError(-1, "no fill"));
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void nativeAdShowsAndHides() {
        ViewGroup nativeAd = (ViewGroup) content.getChildAt(1);
        GameUtils.showNativeAd("");
        idle();
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertTrue(nativeAd.getChildAt(0) instanceof VivoNativeExpressView);
        GameUtils.hideNativeAd("");
        assertEquals(View.INVISIBLE, nativeAd.getVisibility());
    }
}

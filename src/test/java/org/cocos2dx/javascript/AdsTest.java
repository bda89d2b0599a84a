/*
 * Robolectric tests that drive each ad type through GameUtils, starting every test from a fresh
 * launch. The ad SDK classes used here fill every load on the main looper, so idle() must run
 * before a shown ad is checked. Failure and early-close paths never come from those classes. The
 * tests reach them by taking the app's private listener by reflection and calling it directly.
 * Replies to the game are read with Launch.toGame.
 */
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
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.lang.reflect.Field;

import org.cocos2dx.javascript.Game.GameUtils;
import org.cocos2dx.javascript.Game.UnifiedBannerActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppActivity app;
    private ViewGroup content;

    @Before
    public void startApp() throws Exception {
        app = Launch.start(null);
        content = app.findViewById(android.R.id.content);
    }

    /** A listener that the app keeps in a private field, to be driven as the ad SDK would. */
    @SuppressWarnings("unchecked")
    static <T> T listener(Object owner, String name) throws Exception {
        // Looks only at fields declared by the owner's own class, not its superclasses; a wrong T
        // fails with ClassCastException at the caller.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Runs all work posted to the main looper, where the ad classes deliver load results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsHidesAndHidesAfterFailedLoad() throws Exception {
        // Index 0 is the banner container and index 1 the native one, in the order startup adds
        // them.
        ViewGroup banner = (ViewGroup) content.getChildAt(0);
        GameUtils.showBannerAd("");
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        GameUtils.hideBannerAd("");
        // No idle is needed here: hiding takes effect at once.
        assertEquals(View.INVISIBLE, banner.getVisibility());

        GameUtils.showBannerAd("");
        UnifiedVivoBannerAdListener bannerListener = listener(UnifiedBannerActivity.getInstance(), "bannerAdListener");
        // Without an idle, the second load's posted fill is still pending, so only the failure
        // reaches the listener.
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

    @Test
    public void rewardVideoPlaysThroughAndReturnsToTheGame() throws Exception {
        GameUtils.showRewardVideoAd("");
        assertEquals(UnifiedRewardVideoActivity.class.getName(),
                shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        Launch.launchStarted();
        // launchStarted idled the looper after building this activity, so the played-through video
        // has already made it finish.
        assertTrue(UnifiedRewardVideoActivity.mActivity.isFinishing());
        // The return reached AppActivity as a new intent, which onNewIntent made current.
        assertEquals("splash", app.getIntent().getStringExtra("Activity"));
        assertEquals("LOOK_VIDEO_FINISH", Launch.toGame().getString("msg_id"));
    }

    @Test
    public void rewardVideoClosedEarlyOrFailedToLoad() throws Exception {
        UnifiedVivoRewardVideoAdListener closed = listener(
                Robolectric.buildActivity(UnifiedRewardVideoActivity.class).create().get(), "rewardVideoAdListener");
        closed.onAdClose();
        assertEquals("LOOK_VIDEO_UNFINISH", Launch.toGame().getString("msg_id"));

        UnifiedVivoRewardVideoAdListener failed = listener(
                Robolectric.buildActivity(UnifiedRewardVideoActivity.class).create().get(), "rewardVideoAdListener");
        failed.onAdFailed(new VivoAdError(-1, "no fill"));
        assertEquals("VIDEO_FINISH_UNLOAD", Launch.toGame().getString("msg_id"));
    }

    @Test
    public void interstitialShowsOnceReady() {
        GameUtils.showInterstitialAd("");
        idle();
        // Showing is confirmed by the line the app's listener logs under its own tag.
        assertTrue(ShadowLog.getLogsForTag("GAMEUTILSInterstitialAd").stream()
                .anyMatch(l -> l.msg.equals("onAdShow==========")));
    }
}

/*
 * Plays the host's part for tests: it opens SplashActivity from the package's launcher intent and
 * builds AppActivity from the intent that SplashActivity started. Later it feeds each newly
 * started activity in as the system would. Every start first clears the static singletons and
 * GameUtils.isSdkInit. Replies to the game are recovered from the log the bridge writes, and run()
 * doubles as a command-line driver.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.Game.AdvertisingUtils;
import org.cocos2dx.javascript.Game.GameUtils;
import org.cocos2dx.javascript.Game.UmManger;
import org.cocos2dx.javascript.Game.UnifiedBannerActivity;
import org.cocos2dx.javascript.Game.UnifiedNativeExpressActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part (launcher, activity manager, the engine's bridge) and no more.
 * mvn -q test -Dtest=Launch -Dcalls='Channel;copyTextToSystem|hello;getCopyText' -Dlink='cocosgame://open?user_id=42'
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * The running AppActivity's controller; launchStarted and the tests deliver new intents
     * through it, so start must have run first.
     */
    static ActivityController<AppActivity> app;

    /** Starts the app from the launcher, the AppActivity that SplashActivity starts with link as its data. */
    static AppActivity start(String link) throws Exception {
        // Robolectric keeps static fields between tests: each start begins as a new process does.
        for (Class<?> c : new Class<?>[] {GameUtils.class, AdvertisingUtils.class, UmManger.class,
                UnifiedBannerActivity.class, UnifiedNativeExpressActivity.class}) {
            // Each listed class must declare a static field named mInstace, or getDeclaredField
            // throws NoSuchFieldException.
            Field instance = c.getDeclaredField("mInstace");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        GameUtils.isSdkInit = false;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes SplashActivity through create, start and resume, so its startActivity is
        // recorded before nextStarted reads it.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Intent intent = nextStarted();
        if (link != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        }
        app = Robolectric.buildActivity(AppActivity.class, intent).setup();
        return app.get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper, then launches what the app started: AppActivity gets it as a new intent. */
    static void launchStarted() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Loops until no started intent is left, so an activity started by one launched here is
        // handled in the same call.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            Class<? extends Activity> target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            if (target == AppActivity.class) {
                // Intents to AppActivity reach the existing instance through onNewIntent, matching
                // its singleTask launch.
                app.newIntent(next);
            } else {
                ActivityController<? extends Activity> started = Robolectric.buildActivity(target, next).setup();
                shadowOf(Looper.getMainLooper()).idle();
                if (started.get().isFinishing()) {
                    started.pause().stop().destroy();
                }
            }
        }
    }

    /** What the game got last through the engine's bridge: the argument of cc.global.asInfoCB. */
    static JSONObject toGame() throws Exception {
        List<ShadowLog.LogItem> scripts = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        // Takes the last bridge line, which must read cc.global.asInfoCB(...). For
        // cc.global.asInfoCB({"code":-1}), the text between the prefix and the final parenthesis,
        // {"code":-1}, is parsed. An empty log throws IndexOutOfBoundsException.
        String script = scripts.get(scripts.size() - 1).msg;
        return new JSONObject(script.substring("cc.global.asInfoCB(".length(), script.length() - 1));
    }

    /** Makes each call of -Dcalls as the engine's bridge does: a GameUtils method name, then its string arguments. */
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        start(System.getProperty("link"));
        // For -Dcalls='copyTextToSystem|hello;getCopyText' this calls copyTextToSystem("hello")
        // and then getCopyText(); empty entries are skipped.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isEmpty()) {
                continue;
            }
            // The -1 limit keeps trailing empty strings, so "f|" gives one empty argument.
            String[] parts = call.split("\\|", -1);
            Method method = Arrays.stream(GameUtils.class.getMethods())
                    .filter(m -> m.getName().equals(parts[0])).findFirst().orElseThrow();
            Object[] args = new Object[method.getParameterCount()];
            Arrays.fill(args, "");
            System.arraycopy(parts, 1, args, 0, Math.min(args.length, parts.length - 1));
            method.invoke(null, args);
            launchStarted();
        }
    }
}

/*
 * Robolectric tests of the calls the game makes on GameUtils, each starting from a fresh launch
 * and reading through Launch.toGame the reply the game would get. They pin down the screen that
 * startup builds, the channel reply, the single use of an incoming link, the clipboard round trip
 * and orientation requests. They also check that analytics events reach Umeng only after the vivo
 * login has started it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.Game.GameUtils;
import org.cocos2dx.javascript.Game.UmManger;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameUtilsTest {

    @Test
    public void startLeadsToAppActivityWithHiddenAdContainers() throws Exception {
        ViewGroup content = Launch.start(null).findViewById(android.R.id.content);
        // Exactly two children, the banner and native ad containers, both hidden until an ad is
        // asked for.
        assertEquals(2, content.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(content.getChildAt(i) instanceof RelativeLayout);
            assertEquals(View.INVISIBLE, content.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void channel() throws Exception {
        Launch.start(null);
        GameUtils.Channel();
        JSONObject event = Launch.toGame();
        assertEquals("GET_CHANNEL", event.getString("msg_id"));
        assertEquals("100000", event.getString("Channel"));
    }

    @Test
    public void webToAppWithoutAndWithLink() throws Exception {
        Launch.start(null);
        GameUtils.checkWebToApp("");
        // With no link, the reply is a code of -1 rather than a WEB_TO_APP message.
        assertEquals(-1, Launch.toGame().getInt("code"));

        // newIntent passes through onNewIntent, whose setIntent makes this link what later
        // getIntent calls return.
        Launch.app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("cocosgame://open?user_id=42")));
        GameUtils.checkWebToApp("");
        JSONObject event = Launch.toGame();
        assertEquals("WEB_TO_APP", event.getString("msg_id"));
        assertEquals("42", event.getString("user_id"));
        // The link is taken once: a later call has none.
        GameUtils.checkWebToApp("");
        assertEquals(-1, Launch.toGame().getInt("code"));
    }

    @Test
    public void clipboardCopyAndRead() throws Exception {
        AppActivity app = Launch.start(null);
        GameUtils.getCopyText();
        // An empty clipboard reads back as an empty string, not as a missing field.
        assertEquals("", Launch.toGame().getString("text"));

        GameUtils.copyTextToSystem("hello");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        GameUtils.getCopyText();
        JSONObject event = Launch.toGame();
        assertEquals("GET_SYSTEM_TEXT", event.getString("msg_id"));
        assertEquals("hello", event.getString("text"));
    }

    @Test
    public void gameDirection() throws Exception {
        AppActivity app = Launch.start(null);
        GameUtils.setGameDirection("landscape");
        // 0 and 1 are ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and SCREEN_ORIENTATION_PORTRAIT.
        assertEquals(0, app.getRequestedOrientation());

        RuntimeEnvironment.setQualifiers("+land");
        GameUtils.setGameDirection("portrait");
        // The +land qualifier makes the current configuration landscape, so portrait is asked for
        // from the other orientation.
        assertEquals(1, app.getRequestedOrientation());
    }

    private static boolean umengGot(String eventName) {
        // Umeng's receipt of an event shows as an error-level GAMEUTILS line: the fixed prefix
        // followed by the event name.
        return ShadowLog.getLogsForTag("GAMEUTILS").stream()
                .anyMatch(l -> l.type == Log.ERROR && l.msg.equals("自定义事件完成" + eventName));
    }

    @Test
    public void eventsCountOnlyAfterLogin() throws Exception {
        AppActivity app = Launch.start(null);
        GameUtils.onEvent("before", "{\"level\":1}");
        // Umeng has not been started yet, so this event must leave no such line.
        assertFalse(umengGot("before"));

        GameUtils.vivoLogin1("");
        GameUtils.onEvent("after", "{\"level\":2}");
        assertTrue(umengGot("after"));
        // VivoLogin started Umeng, which gets the activity as the events' context.
        assertSame(app, UmManger.mAppActivity);
    }
}

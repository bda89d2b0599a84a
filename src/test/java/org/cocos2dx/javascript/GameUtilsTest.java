package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameUtilsTest {

    @Test
    public void startLeadsToAppActivityWithHiddenAdContainers() throws Exception {
        ViewGroup content = Launch.start(null).findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(content.getChildAt(i) instanceof RelativeLayout);
            assertEquals(View.INVISIBLE, content.getChildAt(i).getVisibility());
        }
    }
}

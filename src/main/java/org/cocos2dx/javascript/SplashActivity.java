/*
 * Launcher step: runs GameUtils.loadInit on itself, starts AppActivity with a fresh intent
 * carrying no data, and finishes so that it leaves the back stack.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.Game.GameUtils;

/**
 * The launcher: it starts AppActivity and closes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameUtils.getInstance().loadInit(this);
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }
}

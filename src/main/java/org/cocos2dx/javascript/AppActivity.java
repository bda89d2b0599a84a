/*
 * Hosts the game: onCreate sets up GameUtils and then AdvertisingUtils against this activity,
 * onNewIntent makes each arriving intent the current one so later getIntent reads see its link or
 * extras, and VivoLogin starts Umeng before the vivo sign-in.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.Game.AdvertisingUtils;
import org.cocos2dx.javascript.Game.GameUtils;
import org.cocos2dx.javascript.Game.UmManger;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It is singleTask, so a link or the return from the rewarded video arrives
 * in onNewIntent.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameUtils.getInstance().init(this);
        AdvertisingUtils.init(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // checkWebToApp读取getIntent()里的链接
        setIntent(intent);
    }

    //vivo登录，先初始化友盟
    public void VivoLogin(boolean isAgree) {
        Log.v("GAMEUTILS", "VivoLogin：" + isAgree);
        UmManger.getInstance().init(this);
        // Privacy consent is passed on only when isAgree is true; login is requested either way.
        if (isAgree) {
            VivoUnionSDK.onPrivacyAgreed(this);
        }
        VivoUnionSDK.login(this);
    }
}

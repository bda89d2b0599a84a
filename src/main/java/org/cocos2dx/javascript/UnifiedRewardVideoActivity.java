/*
 * Activity started by GameUtils.showRewardVideoAd to play one reward video. onCreate clears the
 * reward flag, builds the ad parameters and starts loading, and the ready callback shows the ad.
 * When the ad closes, fails to load or the video errors, the activity starts AppActivity with an
 * Activity extra of splash, finishes itself and tells the game the outcome. It sends
 * LOOK_VIDEO_FINISH if the reward was verified before closing, LOOK_VIDEO_UNFINISH if not, or
 * VIDEO_FINISH_UNLOAD on a failure.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.Game.GameUtils;

public class UnifiedRewardVideoActivity extends Activity {

    /**
     * Set by onRewardVerify and read in onAdClose. It is static, so onCreate must reset it for
     * each new video.
     */
    public static boolean RewardVerify;
    private static final String TAG = "GAMEUTILS";
    /**
     * The most recently created instance, used as the context of the return intents.
     */
    public static UnifiedRewardVideoActivity mActivity;

    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private AdParams adParams;

    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {

        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            showAd();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            // Both failure paths return to the game the same way and send VIDEO_FINISH_UNLOAD, so
            // a failed load and a playback error look the same to the game.
            Intent intent = new Intent(mActivity, AppActivity.class);
            intent.putExtra("Activity", "splash");
            startActivity(intent);
            finish();
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("msg_id","VIDEO_FINISH_UNLOAD");
            GameUtils.sendEventToCocos(map);
            Log.e(TAG, "onAdFailed");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");

        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            Intent intent = new Intent(mActivity, AppActivity.class);
            intent.putExtra("Activity", "splash");
            startActivity(intent);
            finish();
            Map<String,Object> map = new HashMap<String,Object>();
            // Example: if onRewardVerify fired during playback, the flag is true and the game
            // receives LOOK_VIDEO_FINISH. Closing early leaves the flag false from onCreate, and
            // the game receives LOOK_VIDEO_UNFINISH.
            if (RewardVerify) {
                Log.e(TAG, "播放完激励广告");
                map.put("msg_id","LOOK_VIDEO_FINISH");
            } else {
                Log.e(TAG, "激励广告未播放完成");
                map.put("msg_id","LOOK_VIDEO_UNFINISH");
            }
            GameUtils.sendEventToCocos(map);
            Log.v(TAG, "onAdCloseReward");
        }

        @Override
        public void onRewardVerify() {
            RewardVerify = true;
            Log.d(TAG, "onRewardVerify");
        }

    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError: " + vivoAdError.toString());
            Intent intent = new Intent(mActivity, AppActivity.class);
            intent.putExtra("Activity", "splash");
            startActivity(intent);
            finish();
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("msg_id","VIDEO_FINISH_UNLOAD");
            GameUtils.sendEventToCocos(map);
            Log.e(TAG, "onAdFailed");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before loading, so a reward verified in an earlier run of this activity does not
        // count for this one.
        RewardVerify = false;
        mActivity = this;
        // 初始化广告参数
        initAdParams();
    }

    /**
     * 构建广告参数
     */
    protected void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        adParams = builder.build();
        // Loading starts as soon as the parameters exist, so opening the activity is enough to
        // request the ad.
        loadAd();
    }


    /**
     * 加载激励视频广告
     */
    protected void loadAd() {

        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, adParams, rewardVideoAdListener);
        // Playback errors are handled by mediaListener, which returns to the game the same way as
        // a failed load.
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();

    }

    /**
     * 展示激励视频广告
     */
    protected void showAd() {
        // The guard makes a call before loadAd has created the ad do nothing.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(this);
        }
    }

}

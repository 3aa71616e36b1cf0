/*
 * Launch screen that shows a cached splash image when one exists and opens MainActivity after two
 * seconds. Third-party SDK setup is posted 300 ms after onCreate rather than run inline. Both
 * delayed tasks share one Handler, and onDestroy removes its pending callbacks, so leaving early
 * cancels whichever task has not run yet.
 */
package com.calvomex.aitao.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;

import com.calvomex.aitao.R;
import com.calvomex.aitao.databinding.SplashBinding;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.StorageUtils;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

public class SplashActivity extends BaseFragmentActivity {

    /**
     * Created during construction on the main thread, so both posted runnables run on the main
     * looper.
     */
    private Handler handler = new Handler();

    private SplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        initSplash();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSdks();
            }
        }, 300);
    }


    private void initSplash(){
        showSplashImage();
    }

    private void showSplashImage(){
        File cacheFile = App.getInstance().getCacheFile();
        // Navigation is scheduled whether or not a cached image exists; without one only the
        // layout is shown for the two seconds.
        if (cacheFile != null && cacheFile.exists()) {
            Picasso.with(this).load(cacheFile).into(binding.flashImage);
            scheduleNavigation();
        } else {
            scheduleNavigation();
        }
    }

    private void initSdks() {
        UMConfigure.init(this, 1, "");
        // Loads a stored flag into the App singleton, defaulting to false when nothing was saved.
        App.getInstance().isReadRedPacketInfo = StorageUtils.getWithDefault("red_packet_info", false);
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // Runs on the main thread as part of the delayed SDK setup.
        initX5Sdk();
        App.getInstance().initMainOther(null);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
    private void initX5Sdk() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {

            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Both callbacks are empty, so this screen does not wait for X5 initialization to finish.
        QbSdk.initX5Environment(App.getInstance().getApplicationContext(), cb);
    }

    private void scheduleNavigation(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    openMainActivity();
                } catch (Exception e) {
                    openMainActivity();
                }
            }
        }, 2000);
    }

    private void fadeOutAndNavigate(){
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.flashImage, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(alpha);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                openMainActivity();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        animatorSet.start();
    }

    private void openMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        // finish() right after starting MainActivity removes the splash, so Back from the main
        // screen does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending callbacks so neither SDK setup nor navigation runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        // Clear QbSdk's static field "z"
        AppUtils.clearStaticField(QbSdk.class, "z");
    }
}

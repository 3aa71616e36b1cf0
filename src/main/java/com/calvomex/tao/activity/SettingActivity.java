/*
 * Settings screen that shows the image disk cache size, clears that cache and opens the about
 * page. Cache work runs on plain background threads. Results go as messages to mHandler, which
 * updates the size label and shows toasts on the main thread. onDestroy removes messages still
 * queued.
 */
package com.calvomex.tao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.AboutUsActivity;
import com.calvomex.tao.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

//设置界面
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView mCacheTextView;
    /**
     * Message codes for mHandler; only UI_CACHE carries data, the size text in obj.
     */
    private static final int UI_CACHE = 0;
    private static final int UI_CLEAN_START = 1;
    private static final int UI_CLEAN_FINILSH = 2;
    /**
     * Created on the main thread when the activity is constructed, so handleMessage runs on the UI
     * thread and may update mCacheTextView.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UI_CACHE) {
                // A size text of "1.5M" shows as the clean-cache label followed by "(1.5M)".
                String cache = getResources().getString(R.string.clean_cache) + "(" + msg.obj.toString() + ")";
                mCacheTextView.setText(cache);
            } else if (msg.what == UI_CLEAN_START) {
                ToastUtils.show(R.string.clean_start);
            } else if (msg.what == UI_CLEAN_FINILSH) {
                ToastUtils.show(R.string.clean_finish);
                String cache = getResources().getString(R.string.clean_cache) + "(0B)";
                mCacheTextView.setText(cache);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mCacheTextView = findViewById(R.id.cache);
        findViewById(R.id.clean_cache).setOnClickListener(this);//清除缓存
        findViewById(R.id.about_us).setOnClickListener(this);//关于我们
        findViewById(R.id.back).setOnClickListener(this);//返回

        calucateCache();//统计缓存
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.clean_cache == id) {
            cleanCache();
        } else if (R.id.about_us == id) {
            MobclickAgent.onEvent(this, "about_us");
            Intent aboutIntent = new Intent(this, AboutUsActivity.class);
            startActivity(aboutIntent);
        } else if (R.id.back == id) {
            finish();
        }
    }


    private void cleanCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cache is cleared first. The start toast follows, then a fixed two-second
                    // pause, then the finish message that resets the label to "(0B)". An exception
                    // ends the sequence with only a stack trace.
                    ImageLoader.getInstance().clearDiskCache();
                    mHandler.sendEmptyMessage(UI_CLEAN_START);
                    Thread.sleep(2000);
                    mHandler.sendEmptyMessage(UI_CLEAN_FINILSH);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    private void calucateCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cache = calucateCacheSize();
                Message message = Message.obtain();
                // 0 is UI_CACHE, so the handler shows the size text in obj.
                message.what = 0;
                message.obj = cache;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Adds up the lengths of the files directly in the image disk cache directory and formats the
     * total. No files gives "0B"; under 1024 KB gives KB to one decimal; above that gives MB
     * marked "M". Example: 3,145,728 bytes → 3072 KB → "3.0M". If the lookup throws, "0" is
     * returned without a unit.
     */
    private String calucateCacheSize() {
        String cache = "0";
        try {
            File disCache = ImageLoader.getInstance().getDiskCache().getDirectory();
            File[] files = disCache.listFiles();
            if (files.length == 0) {//没有图片缓存文件
                cache += "B";
            } else {//图片缓存文件不为空
                int len = 0;
                for (File f : files) {
                    len += f.length();
                }
                float size = len / 1024f;
                if (size < 1024) {
                    cache = String.format("%.1f", size) + "KB";
                } else {
                    if (size > 1024) {
                        size = size / 1024f;
                    }
                    cache = String.format("%.1f", size) + "M";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cache;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued from the cache threads once the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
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
}

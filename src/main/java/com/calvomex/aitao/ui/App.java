package com.calvomex.aitao.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.fastjson.JSON;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Address;
import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.bean.Config;
import com.calvomex.aitao.bean.MaMaResponse;
import com.calvomex.aitao.bean.MainOther;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.ShareData;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.pin.bean.PinUser;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.startup.core.StartupManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds process-wide state: the static instance set in onCreate, login and mode values restored
 * from StorageUtils, server config, cached page lists and the saved launcher image path. onCreate
 * must run first so that getInstance is non-null and the trade SDK can use it. Network helpers run
 * Retrofit calls on the io scheduler and apply results on the main thread, updating these shared
 * fields. The activity lifecycle callbacks add up in consumeTime how long activities stay resumed.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set once in onCreate and null before that.
     */
    private static App instance;
    private static final String launcherDirName = "launcher";
    public String uid;
    public String mobile;
    public PinUser pinUser;
    public String pinMobile;
    public int mode;
    public boolean isStartMainActivity = false;
    public Config config = null;
    public boolean isLocalLoad = false;
    public boolean isReadRedPacketInfo = false;
    public boolean showCommentRedPacket;
    /**
     * Maps a category key to the page numbers, as strings, that the server already holds;
     * cacheServer reads it to skip uploads and replaces it wholesale from the server's reply.
     */
    public Map<String, List<String>> cachePages = new HashMap<>();
    /**
     * Absolute path of the last saved launcher image, or empty when none; persisted under
     * launcher_path.
     */
    public String launcherPath = "";
    /** The launcher picture's Target while it loads: Picasso holds a Target only weakly. */
    private Target launcherTarget;
    public List<Category> brandHotCats = new ArrayList<>();
    public User user;
    public MainOther other;
    public Address newAddress;
    public boolean forbiden = false;
    /**
     * Milliseconds that activities have spent resumed, summed from each resume to the following
     * pause.
     */
    public long consumeTime = 0;
    private long lastResumeTime = 0;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Assigned before the startup work and initTradeSdk, which passes App.getInstance() to the
        // SDK and would otherwise pass null.
        instance = this;
        StartupManager.getInstance(this).start();
        loadPrefs();
        // Outside LeakCanary's analyzer process: start the trade SDK, then install LeakCanary.
        if (!LeakCanary.isInAnalyzerProcess((Context) this)) {
            initTradeSdk();
            LeakCanary.install(this);
        }
    }

    /**
     * Starts the trade SDK asynchronously; success needs no action, and failure only shows a
     * toast.
     */
    private void initTradeSdk() {
        AlibcTradeSDK.asyncInit(App.getInstance(), new AlibcTradeInitCallback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShortToast("初始化失败");
            }
        });
    }

    /**
     * Stores the MainOther data in other on the main thread, then calls listener with null as a
     * plain completion signal; on error the stack trace is printed and listener is never called.
     */
    public void initMainOther(final CompleteCallback<Product> listener) {
        RetrofitClient.getInstance()
                .createJsonApiService()
                .getMainOtherInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        applyMainOther((Response<MainOther>) o);
                    }

                    public void applyMainOther(Response<MainOther> response) {
                        App.this.other = response.data;
                        if (listener != null) {
                            listener.onComplete(null);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        logError((Throwable) o);
                    }

                    public void logError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Restores values saved earlier; uid and mobile stay null and launcherPath empty until they
     * have been stored.
     */
    private void loadPrefs() {
        uid = StorageUtils.getWithDefault("uid", null);
        mobile = StorageUtils.getWithDefault("mobile", null);
        mode = StorageUtils.getWithDefault("mode", 0);
        launcherPath = StorageUtils.getWithDefault("launcher_path", "");
    }

    /**
     * Local loading is chosen whenever Wi-Fi is not connected.
     */
    public void updateDataLoadStatus() {
        isLocalLoad = !AppUtils.isWifiConnected();
    }

    /**
     * Toggles local loading only when no config has arrived yet or the config allows local use;
     * getInstance is this same object once onCreate has run.
     */
    public void switchDataLoadStatus() {
        if (config == null || config.isUseLocal) {
            this.getInstance().isLocalLoad = !this.getInstance().isLocalLoad;
        }
    }

    /**
     * Uploads one category page of products and features unless cachePages already lists it. For
     * example, with cachePages {shoes: [1, 2]}, cat shoes and page 2, the method returns at once,
     * while page 3 is posted.
     */
    public void cacheServer(final String cat, final int page, MaMaResponse mmResponse) {
        final ShareData shareData = new ShareData();
        shareData.features = mmResponse.features;
        shareData.products = mmResponse.products;
        shareData.type = cat;
        shareData.page = page;
        String key = shareData.type;
        if (cachePages != null && cachePages.containsKey(key)) {
            List<String> list = cachePages.get(key);
            // Page numbers are compared as strings, so the server's list must hold them in
            // String.valueOf form.
            if (list.contains(String.valueOf(shareData.page))) {
                return;
            }
        }
        RetrofitClient.getInstance()
                .createJsonApiService()
                .postCacheData(JSON.toJSONString(shareData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        applyCachePages((Response<Map<String, List<String>>>) o);
                    }

                    public void applyCachePages(Response<Map<String, List<String>>> response) {
                        // Only a 200 code replaces the map; other codes and errors keep the
                        // previous one.
                        if (response.code == 200) {
                            App.this.cachePages = response.data;
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        logError((Throwable) o);
                    }

                    public void logError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Returns null while no path is stored; the file itself is not checked for existence.
     */
    public File getCacheFile() {
        if (!AppUtils.isEmpty((Object) launcherPath)) {
            return new File(launcherPath);
        }
        return null;
    }

    /**
     * Downloads config.launcher once per URL: the file name is the URL's MD5 plus .png in the
     * private launcher directory, so an image already saved under that name is not fetched again.
     * Does nothing until config is set or when it has no launcher URL.
     */
    public void downloadLauncher() {
        if (config != null) {
            String launcher = config.launcher;
            if (!AppUtils.isEmpty((Object) launcher)) {
                String fileName = AppUtils.md5(launcher) + ".png";
                File directory = getDir(launcherDirName, Context.MODE_PRIVATE);
                File myImageFile = new File(directory, fileName);
                if (!myImageFile.exists()) {
                    // Only the latest request's Target is kept; a new call replaces it.
                    Picasso.with(this).load(launcher).into(launcherTarget = buildLauncherTarget(fileName));
                }
            }
        }
    }

    /**
     * The returned Target writes the loaded bitmap as PNG on a new thread, keeping file I/O off
     * the thread Picasso delivers to, then switches launcherPath to the new file. Load failures
     * are ignored.
     */
    private Target buildLauncherTarget(final String fileName) {
        ContextWrapper cw = new ContextWrapper(App.this);
        final File directory = cw.getDir(launcherDirName, Context.MODE_PRIVATE);
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File myImageFile = new File(directory, fileName);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(myImageFile);
                            // Quality 100 is passed, which PNG, being lossless, ignores.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // the stream stays null when the file could not be opened
                            if (fos != null) {
                                try {
                                    fos.flush();
                                    fos.close();
                                    // The old image is deleted only after the new one has been
                                    // closed, so a failed write keeps the previous launcher file
                                    // and path.
                                    if (!AppUtils.isEmpty((Object) launcherPath)) {
                                        new File(launcherPath).delete();
                                    }
                                    launcherPath = myImageFile.getAbsolutePath();
                                    // Persisting the path lets loadPrefs restore it on the next
                                    // start.
                                    StorageUtils.put("launcher_path", launcherPath);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Marks the start of a resumed span; onActivityPaused adds its length to consumeTime.
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // For example, a resume at 1000 ms and a pause at 4500 ms add 3500 ms.
        consumeTime += System.currentTimeMillis() - lastResumeTime;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

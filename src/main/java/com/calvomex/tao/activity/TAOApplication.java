/*
 * Application subclass that runs one-time startup work and holds process-wide state, reached
 * through the static getInstance. onCreate sets up Hawk storage, the network service, the image
 * loader and the Alibaba SDKs, then asks the server for launcher and category data. It also
 * restores the cached launcher settings, enables push when allowed and loads the saved gender. The
 * initApp response is handled on a new thread that caches the data through DBUtils, updates the
 * public launcher fields and may prefetch the launcher image into the image loader's disk cache. A
 * tapped push notification whose data says forward opens the main screen and then a product detail
 * screen instead of the default app launch.
 */
package com.calvomex.tao.activity;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IWxCallback;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.calvomex.tao.bean.Category;
import com.calvomex.tao.bean.Launcher;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.db.DBUtils;
import com.calvomex.tao.listener.OnInitListener;
import com.calvomex.tao.manager.ImageLoader;
import com.calvomex.tao.net.NetService;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.utils.JsonUtils;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.orhanobut.hawk.Hawk;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

public class TAOApplication extends MultiDexApplication {
    /**
     * Assigned at the start of onCreate; getInstance returns null before the application has been
     * created.
     */
    private static TAOApplication INSTANCE;

    /**
     * Set to true when the feedback service reports unread messages, and never set back to false
     * in this class.
     */
    public boolean hasMessage = false;

    /**
     * Start with the cached launcher values from onCreate, and may later be changed by
     * dealLauncherLogic on a background thread.
     */
    public boolean isLoadNewLauncher;
    public String launcherUrl;
    /**
     * Filled from the initApp callback on a background thread; it stays null until that runs.
     */
    public List<Category> categories;
    public String title;
    public String content;

    public int gender;

    /**
     * Records, when a forwarded push is opened, whether the app had been in the background.
     */
    public boolean fromBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;

        initHawk();
        // 初始化网络配置
        NetService.getInstance().init(getApplicationContext());
        initThirdComponents();
        initApp();
        // 将首页启动赋值
        Launcher cacheLauncher = DBUtils.getInstance().getLauncher();
        if (cacheLauncher != null) {
            isLoadNewLauncher = cacheLauncher.isUpdate;
            launcherUrl = cacheLauncher.image;
        }

        initPush();
        // 初始化性别
        initGender();
    }

    private void initGender() {
        gender = DBUtils.getInstance().getGender();
    }

    private void initThirdComponents() {
        //初始化图片加载框架
        ImageLoader.initImageLoader(getApplicationContext());
        //初始化阿里百川
        initAlibabaSDK();
    }

    private void initHawk() {
        Hawk.init(this)
                .build();

    }

    /**
     * 初始化阿里百川
     */
    private void initAlibabaSDK() {
        TradeConfigs.defaultItemDetailWebViewType = "baichuanH5";
        TradeConfigs.defaultTaokePid = "YOUR_TAOKE_PID";
        //初始化阿里百川
        AlibabaSDK.asyncInit(getApplicationContext());
        //初始化百川反馈
        FeedbackAPI.initAnnoy(this, "YOUR_FEEDBACK_APPKEY");
        // Asks the feedback service for its unread count; only the success case is handled.
        FeedbackAPI.getFeedbackUnreadCount(this, null, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                try {
                    // Expects the count as an Integer in the first argument. An empty array or
                    // another type lands in the catch, and a count of 0 leaves hasMessage
                    // unchanged.
                    Integer x = (Integer) objects[0];
                    if (x > 0) {
                        hasMessage = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * 发送请求,保存首页数据和属性分类，供后面使用
     */
    private void initApp() {
        NetService.getInstance().initApp(new OnInitListener() {
            @Override
            public void onInitComplete(final Launcher launcher, final List<Category> categories) {
                // Runs the database writes and the launcher date check on a separate thread, not
                // on the thread that delivered the callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        dealLauncherLogic(launcher);
                        dealCategoryLogin(categories);
                    }
                }).start();
            }
        });
    }

    /**
     * Keeps the received list by reference and writes it to the category cache.
     */
    private void dealCategoryLogin(List<Category> categories) {
        this.categories = categories;
        // 缓存分类列表
        DBUtils.getInstance().saveCategory(categories);
    }

    /**
     * Reuses the cached launcher when the server sends none, re-saves it, and enables the new
     * launcher only inside its date window.
     */
    private void dealLauncherLogic(Launcher launcher) {
        // 没有返回数据时使用缓存的开启页
        if (launcher == null) {
            launcher = DBUtils.getInstance().getLauncher();
        }
        if (launcher != null) {
            // 保存首页的开启页默认设置
            DBUtils.getInstance().saveLauncher(launcher);
            // Only launchers flagged isUpdate are checked against their dates; others are saved
            // and go no further.
            if (launcher.isUpdate) {
                try {
                    // 判断是否在开启日期内
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    long startTime = simpleDateFormat.parse(launcher.startTime).getTime();
                    long endTime = simpleDateFormat.parse(launcher.endTime).getTime();
                    long currentTime = System.currentTimeMillis();
                    if (currentTime >= startTime && currentTime <= endTime) {
                        // isLoadNewLauncher is only ever set to true here, so outside the window
                        // it keeps the value restored from the cache in onCreate.
                        isLoadNewLauncher = true;
                        launcherUrl = launcher.image;
                        downloadImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Prefetches launcherUrl into the image loader's disk cache so the launcher image can be shown
     * without a network fetch. It does nothing when a cached file already exists.
     */
    private void downloadImage() {
        final com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        File file = imageLoader.getDiskCache().get(launcherUrl);
        if (file == null || !file.exists()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseImageDownloader baseImageDownloader = new BaseImageDownloader(TAOApplication.getInstance());
                        InputStream stream = baseImageDownloader.getStream(launcherUrl, null);
                        if (null != stream) {
                            // The copy listener returns true after every chunk, so the save always
                            // runs to the end of the stream. Any download or write failure is only
                            // printed.
                            imageLoader.getDiskCache().save(launcherUrl, stream, new IoUtils.CopyListener() {
                                @Override
                                public boolean onBytesCopied(int current, int total) {
                                    return true;
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 初始化推送相关
     */
    private void initPush() {
        // A true status means push is switched off, so neither registration nor the click handler
        // is set up.
        boolean isClose = DBUtils.getInstance().getPushStatus();
        if (!isClose) {
            PushAgent mPushAgent = PushAgent.getInstance(this);
            mPushAgent.enable(new IUmengRegisterCallback() {
                @Override
                public void onRegistered(String token) {
                    if (!TextUtils.isEmpty(token)) {
                        // The device token is reported to the server under the key "token", and
                        // empty tokens are not sent.
                        NetService.getInstance().userInfo("token", token);
                    }
                }
            });
            UmengNotificationClickHandler handler = new UmengNotificationClickHandler() {
                @Override
                public void launchApp(Context context, UMessage uMessage) {
                    // Falls back to the default launch whenever dealPush does not consume the
                    // message.
                    boolean consume = dealPush(uMessage);
                    if (!consume) {
                        super.launchApp(context, uMessage);
                    }
                }
            };
            mPushAgent.setNotificationClickHandler(handler);
        }
    }

    public static TAOApplication getInstance() {
        return INSTANCE;
    }

    /**
     * 处理推送
     */
    private boolean dealPush(UMessage uMessage) {
        boolean consume = false;
        String extra = uMessage.extra.get("data");
        if (!TextUtils.isEmpty(extra)) {
            try {
                // forward 转发;open_app:打开应用
                JSONObject jsonObject = new JSONObject(extra);
                String op = jsonObject.optString("op");
                if ("open_app".equals(op)) {

                } else if ("forward".equals(op)) {
                    // 1. 先检测应用是否在后台
                    fromBackground = CommonUtils.isApplicationBroughtToBackground(this);
                    // 首先打开应用
                    Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application
                    // context, and SINGLE_TOP reuses MainActivity when it is already on top.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                    // 打开详情页
                    Intent intent = new Intent(this.getApplicationContext(), ProductDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("from_push", true);
                    // The product comes from a nested "data" object. If that lookup throws,
                    // MainActivity has already been started but consume stays false, so the
                    // default launch also runs.
                    Product product = JsonUtils.parseProduct(jsonObject.getJSONObject("data"));
                    intent.putExtra("product", product);
                    startActivity(intent);

                    consume = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return consume;
    }
}

/*
 * Collects static helpers shared across the app: screen and unit conversion, HTML stripping,
 * emptiness checks, device, version and channel lookups, network checks, analytics events, and
 * opening trade pages, chat, the app market and the Alipay app. Most helpers reach the application
 * through App.getInstance() rather than a passed Context, so App must be set up before any of them
 * run. Several lookups memoize their result in static fields so the system is queried once per
 * process, and a failed lookup is not cached, so the next call tries again. The two backend calls
 * go through RetrofitClient, run the request on an IO thread and deliver results on the main
 * thread, where ToastUtils messages are shown.
 */
package com.calvomex.aitao.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.fastjson.JSON;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Order;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.ui.App;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class AppUtils {

    /**
     * Created on the first md5 call and then reused for every later call; digest() resets it after
     * each hash, so no state carries over between inputs.
     */
    private static MessageDigest md5Digest = null;
    /**
     * Memo for getDeviceId2; the same value is also persisted in the "deviceId" preferences file,
     * so it survives restarts.
     */
    private static String deviceIdCache;
    /**
     * Empty string, 0, null and empty string act as "not loaded yet" markers for these caches, so
     * a real value of "" or 0 is never cached.
     */
    private static String versionNameCache = "";
    private static int versionCodeCache = 0;
    private static String channelCache;
    private static String packageNameCache = "";

    /**
     * Size in raw pixels taken from the resources' display metrics, for example 1080 x 1920 on
     * such a screen.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * 将html转成text
     */
    public static String stripHtml(String htmlStr) {
        // Script and style blocks are removed whole, content included, before the generic tag
        // pass; otherwise their inner code would remain as text. The lazy quantifiers stop each
        // match at the nearest closing tag, so text between two blocks survives. Example:
        // "<p>Hi<script>x()</script></p>" becomes "Hi".
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
        // 过滤script标签
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll("");
        // 过滤style标签
        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll("");
        // 过滤html标签
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        // This final pass drops every remaining tag but keeps the text between tags; entities such
        // as &amp; are left as they are.
        htmlStr = m_html.replaceAll("");

        return htmlStr.trim();
    }

    /**
     * Null and a list of size 0 both count as empty.
     */
    public static boolean isListEmpty(List<?> datas) {
        return datas == null || datas.size() == 0;
    }

    /**
     * 获取设备唯一 Id
     */
    public static synchronized String getDeviceId2() {
        // Lookup order is the memory cache, then the saved preference, then a newly derived id, so
        // the id is derived at most once per install unless the preferences are cleared. The
        // method is synchronized so two concurrent first calls cannot derive and store different
        // ids.
        if (!TextUtils.isEmpty(deviceIdCache))
            return deviceIdCache;
        String androidId;
        Context context = App.getInstance();
        SharedPreferences prefs = context.getSharedPreferences("deviceId", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (!TextUtils.isEmpty(id)) {
            deviceIdCache = id;
            return deviceIdCache;
        }
        androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        try {
            // When the Android ID is anything other than this fixed value, a name-based UUID of
            // its UTF-8 bytes is used. Otherwise the telephony device id is hashed the same way,
            // and a random UUID is used when that is null.
            if (!"9774d56d682e549c".equals(androidId)) {
                deviceIdCache = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } else {
                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                deviceIdCache = null != deviceId ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // commit() writes synchronously, so the id is on disk before the method returns.
        prefs.edit().putString("deviceId", deviceIdCache).commit();
        return deviceIdCache;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. Example: 10dp at density 2.75
     * gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dpToPx(float dpValue) {
        float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    public static void hideKeyboard(View view) {
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to be hidden.
        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * 判断App是否在后台运行
     */
    public static boolean isAppInBackground(Context context) {
        // Returns true only when the app's own process is listed with an importance other than
        // foreground. A null process list, or a list without this package's process, gives false.
        boolean isInBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        if (processList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processList) {
                if (processInfo.processName.equals(context.getPackageName())) {
                    isInBackground = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }

        return isInBackground;
    }

    public static boolean isMobileNumber(String mobile) {
        boolean isMobile = false;
        // Only non-emptiness and a length of 11 are checked. For example, "13800000000" passes,
        // and so would any other 11 characters.
        if (!isEmpty(mobile) && mobile.length() == 11) {
            isMobile = true;
        }
        return isMobile;
    }

    public static String getChannel() {
        // The channel is read from the manifest meta-data key UMENG_CHANNEL. If the meta-data or
        // the key is missing, the resulting exception is printed and "" is returned without
        // caching, so the lookup runs again next time.
        if (!TextUtils.isEmpty(channelCache))
            return channelCache;
        Context context = App.getInstance();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channelCache = info.metaData.get("UMENG_CHANNEL").toString();
            return channelCache;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void openTaobaoItem(Activity activity, String item) {
        // Values that do not start with "http" are treated as an item id and opened on the detail
        // page; anything else is opened as a URL page.
        if (!item.startsWith("http")) {
            openTaobaoDetail(activity, item);
        } else {
            openTaobaoUrl(activity, item);
        }
    }

    /**
     * Opens the orders page with automatic open type. Only success is reported, with a toast;
     * failures are ignored.
     */
    public static void openTaobaoOrders(Activity activity) {
        AlibcTaokeParams taokeParams = new AlibcTaokeParams();
        taokeParams.setPid("YOUR_TAOKE_PID");
        AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto, false);
        AlibcTrade.show(activity, new AlibcMyOrdersPage(0, true), showParams, taokeParams, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                ToastUtils.showShortToast("支付成功");
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    /**
     * Logs a "detail" event before showing the page, then logs "pay_success" or "pay_failed" from
     * the trade callback.
     */
    private static void openTaobaoUrl(final Activity activity, String url) {
        MobclickAgent.onEvent(activity, "detail");
        AlibcTaokeParams taokeParams = new AlibcTaokeParams();
        taokeParams.setPid("YOUR_TAOKE_PID");
        AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto, false);
        AlibcPage alibcPage = new AlibcPage(url);
        AlibcTrade.show(activity, alibcPage, showParams, taokeParams, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                ToastUtils.showShortToast("支付成功");
                MobclickAgent.onEvent(activity, "pay_success");
            }

            @Override
            public void onFailure(int i, String s) {
                MobclickAgent.onEvent(activity, "pay_failed");
            }
        });
    }


    /**
     * Same flow as openTaobaoUrl but for an item id on the detail page. Exceptions thrown while
     * building or showing the page are printed, not propagated to the caller.
     */
    private static void openTaobaoDetail(final Activity activity, String pid) {
        try {
            MobclickAgent.onEvent(activity, "detail");
            AlibcTaokeParams taokeParams = new AlibcTaokeParams();
            taokeParams.setPid("YOUR_TAOKE_PID");
            AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto, false);
            AlibcDetailPage alibcPage = new AlibcDetailPage(pid);
            AlibcTrade.show(activity, alibcPage, showParams, taokeParams, null, new AlibcTradeCallback() {

                @Override
                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                    ToastUtils.showShortToast("支付成功");
                    MobclickAgent.onEvent(activity, "pay_success");
                }

                @Override
                public void onFailure(int i, String s) {
                    MobclickAgent.onEvent(activity, "pay_failed");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If no installed app handles the mqqwpa scheme, startActivity throws and the catch only
     * prints the error.
     */
    public static void openQqChat(Activity activity) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";//uin代表qq号码
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rounding formula as dpToPx.
     */
    public static int dpToPixels(float dpValue) {
        float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The activity is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * added. Afterwards showCommentRedPacket becomes true when the stored "comment_version" (0 if
     * absent) is below the current version code. For example, stored 5 with version 6 gives true.
     */
    public static void goToAppMarket() {
        Uri uri = Uri.parse("market://details?id=" + App.getInstance().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
        App.getInstance().showCommentRedPacket = StorageUtils.getWithDefault("comment_version", 0) < getVersionCode();
    }

    /**
     * Hashes the string's bytes in the platform default charset and renders the digest as a
     * positive hexadecimal BigInteger. Any exception prints the input and returns null.
     */
    public static String md5(String str) {
        try {
            if (md5Digest == null)
                md5Digest = MessageDigest.getInstance("MD5");
            md5Digest.update(str.getBytes());
            return new BigInteger(1, md5Digest.digest()).toString(16);
        } catch (Exception ex) {
            System.out.println("MD5异常：" + str);
            return null;
        }
    }

    /**
     * Always two decimals, for example 3.5f gives "3.50"; the default locale decides the decimal
     * separator.
     */
    public static String formatMoney(float money) {
        return String.format("%.2f", money);
    }

    /**
     * Only the active network is checked; no active network gives false.
     */
    public static boolean isWifiConnected() {
        boolean ret = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            ret = activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;

        }
        return ret;
    }

    /**
     * Null counts as empty, a CharSequence is empty at length 0, and a List is empty at size 0.
     * Any other type throws a RuntimeException, so callers must pass only these types.
     */
    public static boolean isEmpty(Object object) {
        boolean isEmpty = true;
        if (object != null) {
            if (object instanceof CharSequence) {
                isEmpty = TextUtils.isEmpty(object.toString());
            } else if (object instanceof List) {
                List data = (List) object;
                isEmpty = data == null || data.size() == 0;
            } else {
                throw new RuntimeException("judge empty error,type = " + object.getClass().getSimpleName());
            }
        }
        return isEmpty;
    }

    /**
     * 上报任务积分状态
     */
    public static void submitScore(int score, int type, int code, final CompleteCallback<Response<User>> listener) {
        // Reads the uid from App's user, which must be non-null here. A JSON error is printed and
        // the request is still sent with whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", App.getInstance().user.uid);
            jsonObject.put("score", score);
            jsonObject.put("type", type);
            jsonObject.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts through the signIn endpoint. On success the result is cast to Response<User> and
        // passed to listener on the main thread. On error a toast is shown and listener is never
        // called.
        RetrofitClient.getInstance().createJsonApiService().signIn(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                           @Override
                           public void call(Object o) {
                               Response<User> response = (Response<User>) o;
                               listener.onComplete(response);
                           }
                       }
                        , new Action1() {
                               @Override
                               public void call(Object o) {
                                   Throwable throwable = (Throwable) o;
                                   throwable.printStackTrace();
                                   ToastUtils.showShortToast("网络异常，请重试");
                               }
                           }
                );
    }


    /**
     * A cached value of 0 means "not loaded". On failure 0 is returned and the next call queries
     * PackageManager again.
     */
    public static int getVersionCode() {
        if (versionCodeCache > 0)
            return versionCodeCache;
        try {
            PackageManager pm = App.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(App.getInstance().getPackageName(), 0);
            versionCodeCache = pi.versionCode;
            return versionCodeCache;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * On failure "0.0" is returned and nothing is cached.
     */
    public static String getVersionName() {
        if (!TextUtils.isEmpty(versionNameCache))
            return versionNameCache;
        try {
            PackageManager pm = App.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(App.getInstance().getPackageName(), 0);
            versionNameCache = pi.versionName;
            return versionNameCache;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0";
    }

    public static String getPackageName2() {
        if (!TextUtils.isEmpty(packageNameCache))
            return packageNameCache;
        packageNameCache = App.getInstance().getPackageName();
        return packageNameCache;
    }

    /**
     * A null launch intent means the Alipay package is not installed, so only a toast is shown.
     * Otherwise the tip is copied first, then the app is launched with NEW_TASK because the
     * application context starts it.
     */
    public static void openAlipayRedPacket() {
        try {
            Intent intent = App.getInstance().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
            if (intent == null) {
                ToastUtils.showShortToast("请安装支付宝查看红包哦~");
            } else {
                copyTipToClipboard();
                ToastUtils.showShortToast("打开支付宝中...");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().startActivity(intent);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 自动复制淘口令到粘贴板
     */
    private static void copyTipToClipboard() {
        // Copies config.tip at most once per day, as decided by isCopiedToday, and only when a tip
        // exists. The copy time is saved as a millisecond string under "lastTime".
        if (!isEmpty(App.getInstance().config.tip) && !isCopiedToday()) {
            MobclickAgent.onEvent(App.getInstance(), "new_share_page");
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("口令", App.getInstance().config.tip);
            myClipboard.setPrimaryClip(myClip);
            StorageUtils.put("lastTime", String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Parses the saved millisecond string, which is "0" when nothing has been copied yet. It then
     * compares the day-of-year of that moment with the current one in the default time zone.
     */
    private static boolean isCopiedToday() {
        String cacheTime = StorageUtils.getWithDefault("lastTime", "0");
        long lastTime = Long.parseLong(cacheTime);
        //判断最后一次复制时间是否在今天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(lastTime));
        int lastDay = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(new Date(System.currentTimeMillis()));
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        return lastDay == currentDay;
    }

    /**
     * 根据时间和订单号生成校验码
     */
    public static String makeSign(String time, String oid) {
        // The sign is md5(time + salt + oid + time). Example: time "t" and oid "o" give md5 of "t"
        // + salt + "o" + "t".
        StringBuilder sb = new StringBuilder(time);
        sb.append("YOUR_SIGN_SALT").append(oid);
        sb.append(time);
        return AppUtils.md5(sb.toString());
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A missing manager, a null array or
     * any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgr != null) {
                NetworkInfo[] info = mgr.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Thin wrappers that send analytics through MobclickAgent using the application context.
     */
    public static void trackEvent(String value) {
        MobclickAgent.onEvent(App.getInstance(), value);
    }

    /**
     * Meant to be paired with onPagePause in the same page's lifecycle.
     */
    public static void onPageResume() {
        MobclickAgent.onResume(App.getInstance());
    }

    public static void onPagePause() {
        MobclickAgent.onPause(App.getInstance());
    }

    /**
     * Sets a static field, private ones included, to null through reflection. A missing field, an
     * instance field or a primitive field makes set throw, and the catch only prints the error.
     */
    public static void clearStaticField(Class clz, String fieldName) {
        try {
            Field field = clz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the page HTML on `<li class="">` and extracts at most one order id per chunk; chunks
     * without an id are skipped. Nothing is sent when no id was found. The list is posted as JSON
     * under App's uid; success shows a toast and errors are ignored.
     */
    public static void syncOrders(String content) {
        List<Order> orders = new ArrayList<>();
        try {
            String[] strings = content.split("<li class=\"\">");
            for (String string : strings) {
                String oid = extractOrderId(string);
                if (!isEmpty(oid)) {
                    Order order = new Order();
                    order.tradeParentId = oid;
                    orders.add(order);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (orders.size() == 0)
            return;
        RetrofitClient.getInstance()
                .createJsonApiService()
                .createOrder(App.getInstance().uid, JSON.toJSONString(orders))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                           @Override
                           public void call(Object o) {
                               ToastUtils.showShortToast("订单信息同步成功");
                           }
                       }
                        , new Action1() {
                               @Override
                               public void call(Object o) {
                               }
                           }
                );
    }

    /**
     * Chunks containing "交易失败" are skipped. Otherwise the text 7 characters after "module" starts
     * is trimmed, cut at the first space, and its first 18 characters are kept if it is at least
     * that long. Example: "module=123456789012345678901 x" gives "123456789012345678". With no
     * space left, substring(0, -1) throws and null is returned.
     */
    private static String extractOrderId(String content) {
        String oid = null;
        if (!content.contains("交易失败")) {
            try {
                String id = content.substring(content.indexOf("module") + 7).trim();
                int firstSpace = id.indexOf(" ");
                id = id.substring(0, firstSpace);
                if (id.length() >= 18)
                    oid = id.substring(0, 18);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return oid;
    }
}

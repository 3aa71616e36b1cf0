package com.calvomex.aitao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The host's part for tests and the start: the server stand-in as the app's network, and waiting for its replies. */
public final class Host {
    private Host() {
    }

    /** Starts the server stand-in with fresh data, points the JVM's proxy setting at it, and gives the device an id. */
    public static void serve() {
        StubServer.useAsProxy();
        StubServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f2b8c1d9e3a4b70");
    }

    /** Runs the main looper until the condition holds; replies come back from Rx's io threads. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Sends https requests to the server stand-in as well, which refuses them (it speaks no TLS): https hosts fail alike on every machine. */
    public static void refuseHttps() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(StubServer.start()));
    }

    /** The text of the latest toast: ToastUtils shows it in its own view (R.id.text), which ShadowToast doesn't read. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.text)).getText().toString();
    }

    /**
     * The device's animator duration scale (1 normal, 0 off; it stays for the JVM's later tests). With animations on, the
     * paused looper plays a running animation through at each idle: LoadingLayout's spinner, 100 minutes, takes seconds.
     */
    public static void animatorDurationScale(float scale) {
        try {
            android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, scale);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the app's toasts shown so far, oldest first (ToastUtils puts the text in a view of its own; for Toast.makeText use ShadowToast). */
    public static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View text = t.getView() == null ? null : t.getView().findViewById(R.id.text);
            if (text != null) {
                out.add(((TextView) text).getText().toString());
            }
        }
        return out;
    }

    /**
     * New copies of the app's shared tab fragments: their static instances outlive a test's activity in the host's JVM. The old
     * copies' views leave their screen, so replies to an earlier test's requests lay out no lists of it in this test.
     */
    public static void freshFragments() {
        for (Class<?> c : new Class<?>[]{com.calvomex.aitao.ui.fragment.MainFragment.class,
                com.calvomex.aitao.ui.fragment.TabMainFragment.class, com.calvomex.aitao.ui.fragment.TabGuangFragment.class,
                com.calvomex.aitao.ui.fragment.PerferenceFragment.class, com.calvomex.aitao.ui.fragment.BrandFragment.class,
                com.calvomex.aitao.ui.fragment.UserCenterFragment.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    try {
                        f.setAccessible(true);
                        View old = ((android.support.v4.app.Fragment) f.get(null)).getView();
                        if (old != null && old.getParent() instanceof android.view.ViewGroup) {
                            ((android.view.ViewGroup) old.getParent()).removeView(old);
                        }
                        f.set(null, c.getDeclaredConstructor().newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** Loads the config as the app's start does (initConfig), for screens that are opened after the start. */
    public static void loadConfig() {
        com.calvomex.aitao.ui.App.getInstance().config = com.calvomex.aitao.api.RetrofitClient.getInstance().createJsonApiService()
                .initConfig(com.calvomex.aitao.utils.AppUtils.getChannel(), null, "0").toBlocking().first().data;
    }

    /** Signs a user of the data file in through the app's own login (LoginHelper) and waits for the synced user. */
    public static void signIn(String uid) {
        com.alibaba.baichuan.trade.biz.login.AlibcLogin.setSession(new com.ali.auth.third.core.model.Session("n" + uid, "", uid, "open" + uid));
        new com.calvomex.aitao.utils.LoginHelper().login(user -> { });
        until(() -> com.calvomex.aitao.ui.App.getInstance().user != null);
    }

    /** A finger pulling the list down far enough to refresh it. */
    public static void pull(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        for (float[] e : new float[][] {{android.view.MotionEvent.ACTION_DOWN, 10}, {android.view.MotionEvent.ACTION_MOVE, 100},
                {android.view.MotionEvent.ACTION_MOVE, 900}, {android.view.MotionEvent.ACTION_UP, 900}}) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, (int) e[0], 50, e[1], 0));
        }
    }

    /** Like until, with the main looper's clock moving on 100 ms a round: for timers, animations and delayed posts. */
    public static void untilLater(BooleanSupplier done) {
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    static {
        // Bugly.init starts Bugly's upgrade module (Beta) only in the process named like Beta.initProcessName (the
        // package by default), once per JVM; the host's process goes by another name: that of its pid.
        com.tencent.bugly.beta.Beta.initProcessName =
                com.tencent.bugly.crashreport.common.info.AppInfo.a(android.os.Process.myPid());
    }
}

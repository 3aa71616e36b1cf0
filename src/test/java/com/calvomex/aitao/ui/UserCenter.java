package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The 我的 tab as the tests of its jobs (16-24) reach it: the app started from its splash, logged out. */
final class UserCenter {
    /** The main screen's controller, to take it through its lifecycle. */
    static ActivityController<MainActivity> shell;

    private UserCenter() {
    }

    static MainActivity open() {
        Host.serve();
        Host.refuseHttps();
        Host.freshFragments();
        // Each test starts logged out.
        AlibcLogin.setSession(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles 2.1 s of the main looper so the splash has started the main screen; that intent
        // builds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        shell = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = shell.get();
        // The config must be loaded before the 我的 tab, whose cells depend on it.
        Host.until(() -> App.getInstance().config != null);
        main.findViewById(R.id.user_center).performClick();
        Host.until(() -> main.findViewById(R.id.menu) != null);
        return main;
    }

    /** The Taobao account of a user of the data file signs in through a tap on the avatar; waits for the sync. */
    static void login(MainActivity main, String uid, String nick) {
        // Avatar URL and open id both come from the uid, e.g. uid 10001 gives "open10001".
        AlibcLogin.setSession(new Session(nick, "http://imgcdn.example/u/" + uid + ".png", uid, "open" + uid));
        main.findViewById(R.id.user_profile).performClick();
        Host.until(() -> App.getInstance().user != null);
    }

    /** Taps the menu cell that shows the text. */
    static void tap(MainActivity main, String text) {
        ViewGroup menu = main.findViewById(R.id.menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // The first cell whose texts include the text is tapped; a missing cell fails the
            // test.
            if (Host.texts(menu.getChildAt(i)).contains(text)) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu " + text);
    }

    /** The screen started last and not taken yet (the top one), which must be of the type, as the program starts it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the type before building, so a different screen fails here rather than with a
        // cast error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> texts(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }
}

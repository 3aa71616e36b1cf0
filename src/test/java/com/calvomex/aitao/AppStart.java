/*
 * Runs each app's main screen under Robolectric against the stub server and prints the visible
 * texts of each screen, tab after tab, with no assertions. aitao starts at the splash, moves the
 * paused main looper past its delay and builds the activity the splash started. tao builds its own
 * main activity directly under its own Application. showTabs clicks each tab button and waits, and
 * print dumps Host.texts of the window's decor view.
 */
package com.calvomex.aitao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.calvomex.aitao.ui.MainActivity;
import com.calvomex.aitao.ui.SplashActivity;
import com.calvomex.tao.activity.TAOApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The start (README): not a test. Runs the app in the host against the server stand-in and prints what the screen
 * shows, tab by tab. `mvn -B test -Dtest=AppStart#aitao` for the app, `-Dtest=AppStart#tao` for the older version.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The aitao main screen's bottom tab buttons, clicked in this order.
     */
    private static final int[] AITAO_TABS = {R.id.main, R.id.play, R.id.preference, R.id.brand, R.id.user_center};
    /**
     * The tao main screen's tab buttons, clicked in this order.
     */
    private static final int[] TAO_TABS = {R.id.main, R.id.boutique_radiobutton, R.id.supper_cashback,
            R.id.bestsellers_radiobutton, R.id.user_center_radiobutton};

    /** The network is there before the Application starts (tao's init request fetches the categories). */
    @BeforeClass
    public static void network() {
        // Each test still calls Host.serve, which sets the proxy again and resets the stub
        // server's data.
        StubServer.useAsProxy();
    }

    @Test
    public void aitao() {
        Host.serve();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("SplashActivity", splash);
        // Moves the main looper's clock 2.1 s so that posts delayed by the splash run before its
        // next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        showTabs(main, AITAO_TABS);
    }

    @Test
    @Config(application = TAOApplication.class)
    public void tao() {
        Host.serve();
        showTabs(Robolectric.buildActivity(com.calvomex.tao.activity.MainActivity.class).setup().get(), TAO_TABS);
    }

    private static void showTabs(Activity activity, int[] tabs) {
        for (int tab : tabs) {
            View button = activity.findViewById(tab);
            // Ids that the current layout lacks are skipped, so a missing tab does not stop the
            // tour.
            if (button == null) {
                continue;
            }
            button.performClick();
            idle();
            // The printed label is the RadioButton's text, or otherwise the id's resource entry
            // name.
            print(activity.getClass().getSimpleName() + " / " + (button instanceof RadioButton
                    ? ((RadioButton) button).getText() : activity.getResources().getResourceEntryName(tab)), activity);
        }
    }

    private static void idle() {
        // Waits about 3 s of wall time, moving the looper 100 ms and sleeping 50 ms each round so
        // replies from background threads can arrive; an interrupt ends the wait early.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void print(String screen, Activity activity) {
        // Each screen settles for 3 s before it is dumped, and newlines inside a text are
        // flattened so each text prints on one line.
        idle();
        System.out.println("=== " + screen);
        for (String text : Host.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text.replace('\n', ' '));
        }
    }
}

package com.calvomex.aitao.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calvomex.aitao.Host;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * Base of the tests of jobs 4-11: the app started as the launcher starts it (splash, then the tab shell with the
 * server's config), and the screens that it or a test opens, on a tall screen that lays out whole lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public abstract class AppScreens {
    MainActivity main;

    @Before
    public void startApp() {
        Host.serve();
        Host.freshFragments();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2100 ms takes the looper past the splash timer, which fires between 1900 and 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The splash's own intent opens the shell, as the launcher path hands it over.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Both the config and the home page's extra sections must be in before a test starts.
        Host.until(() -> App.getInstance().config != null && App.getInstance().other != null);
    }

    /** Starts the screen of the intent (as its opener hands it) and waits until it shows the text. */
    static Activity open(Intent intent, String text) {
        try {
            // The class is taken from the intent's component, so any screen an opener targets can
            // be built. An unknown name is turned into an unchecked exception.
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            waitFor(a, text);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen that the app started last. */
    static Activity next(String text) {
        return open(started(), text);
    }

    /** The intent of the screen that the app started last. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static void waitFor(Activity a, String text) {
        Host.until(() -> texts(a).contains(text));
    }

    static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    /** The page that the user sees among the fragments of a manager (tabs, pager pages), or null. */
    static View shown(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Pagers keep neighbouring pages laid out and shown. The user-visible hint picks the
            // current one, and the first match wins.
            if (f.getView() != null && f.getView().isShown() && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        return null;
    }

    static List<String> page(FragmentManager fm) {
        View page = shown(fm);
        // An empty list rather than null, so contains checks simply fail until a page is shown.
        return page == null ? Collections.<String>emptyList() : Host.texts(page);
    }

    static void waitFor(FragmentManager fm, String text) {
        Host.until(() -> page(fm).contains(text));
    }

    /** Taps the shown retry view of a loading layout. */
    static void retry(View root) {
        tap(root, "网络不给力，点击重试");
    }

    /** Taps the shown text as a finger would: the nearest view that takes the click, or the list item it is in. */
    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        // The text must be on screen, since find returns null otherwise. The walk climbs to the
        // first view that takes a click.
        while (!v.hasOnClickListeners() && !v.isClickable()) {
            View parent = (View) v.getParent();
            // Rows of an AdapterView take no click of their own; the list's item click is fired
            // for the row's position instead.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = parent;
        }
        v.performClick();
    }

    /** A finger drags the list up slowly and lets go: it settles at once, as lists do at their end. */
    static void drag(View list) {
        long t = SystemClock.uptimeMillis();
        // Events go 0, 500, 1000 and 1500 ms after the down, at y 600, 500, 400 and 400. The last
        // move and the up share a position, so the release speed is near zero and no fling
        // follows.
        int[] ys = {600, 500, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, actions[i], 100, ys[i], 0));
        }
    }

    /** The shown view with exactly this text under a root. */
    private static View find(View root, String text) {
        // Depth-first, exact whole-text match. A hidden subtree is never searched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

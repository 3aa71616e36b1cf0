/*
 * Tests the app's launch end to end on the stub server: the splash waits about two seconds, then
 * starts MainActivity with an intent and finishes. The main screen builds five bottom tabs and the
 * home tab's feature pages once the server's config arrives. Switching bottom tabs swaps fragments
 * and the title bar, search opens SearchActivity, and back asks for a second press. The second
 * test drives the config request through repeated failures and retries. Fragments are reached
 * through getInstance(), so setUp resets them and serves the stub before each test.
 */
package com.calvomex.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.MainActivity;
import com.calvomex.aitao.ui.SearchActivity;
import com.calvomex.aitao.ui.SplashActivity;
import com.calvomex.aitao.ui.fragment.MainFragment;
import com.calvomex.aitao.ui.fragment.UserCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The start (splash, SDK start-up, its timer) and the 5-tab shell built from the server's config. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        // Starts the stub server that answers the app's requests for this test.
        Host.serve();
        // The tab fragments are shared instances, so each test starts from new ones rather than
        // those of an earlier test.
        Host.freshFragments();
    }

    /** The feature pages' tabs of the home tab; they exist once the config has come. */
    private static TabLayout pages(MainActivity main) {
        // Returns null until the home fragment's layout exists, which is why callers check for
        // null before counting tabs.
        return main.findViewById(R.id.tab);
    }

    @Test
    public void splashOpensTheTabShellWhichSwitchesTabsSearchesAndAsksBeforeExit() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1900 ms nothing has started, and 200 ms later (2100 ms in all) the main screen has,
        // so the splash delay lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the SDK start-up 300 ms in fetched the home page's extra sections
        Host.until(() -> App.getInstance().other != null);

        // Builds the main screen from the very intent the splash sent, as the launcher path would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The feature tabs are filled only after the config reply, so the test waits for at least
        // one tab before reading titles.
        Host.until(() -> pages(main) != null && pages(main).getTabCount() > 0);
        TabLayout pages = pages(main);
        assertEquals(Arrays.asList("首页", "逛逛", "心选", "品牌", "我的"), Host.texts(main.findViewById(R.id.tabbar)));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getTabCount(); i++) {
            titles.add(String.valueOf(pages.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("今日推荐", "女装", "美食", "居家", "数码"), titles);
        assertEquals("爱淘", ((TextView) main.findViewById(R.id.app_title)).getText().toString());
        // The home tab's loading layout is hidden once its content has loaded.
        assertEquals(View.GONE, MainFragment.getInstance().getView().findViewById(R.id.loadingLayout).getVisibility());

        // Opening 我的 hides the home fragment and the shared title bar.
        main.findViewById(R.id.user_center).performClick();
        Host.until(() -> UserCenterFragment.getInstance().isVisible());
        assertTrue(MainFragment.getInstance().isHidden());
        assertEquals(View.GONE, main.findViewById(R.id.layout_title).getVisibility());
        // Opening 逛逛 from 我的 brings the title bar back and sets its text to that tab's name.
        main.findViewById(R.id.play).performClick();
        Host.until(() -> UserCenterFragment.getInstance().isHidden());
        assertEquals("逛逛", ((TextView) main.findViewById(R.id.app_title)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_title).getVisibility());

        main.findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A single back press only shows the toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", Host.toast());
        assertFalse(main.isFinishing());

        // the config's launcher picture is saved, whatever the garbage collector does meanwhile, and the next start shows it
        Host.until(() -> {
            // Collecting garbage on each poll checks that the saved launcher picture does not
            // depend on an object the collector could reclaim.
            System.gc();
            return App.getInstance().getCacheFile() != null && App.getInstance().getCacheFile().exists();
        });
        // A second splash, started after the picture is saved, is expected to show it in its image
        // view.
        ImageView picture = Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.flash_image);
        Host.untilLater(() -> picture.getDrawable() != null);
    }

    @Test
    public void configFailureShowsRetryAndAfterFiveTheApologyAndARetryLoadsTheTabs() {
        // Six failures in a row: the loop below sees each one, and the seventh request, sent by
        // the last retry click, succeeds.
        StubServer.failNext("v2/init", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loading = main.findViewById(R.id.loadingLayout);
        View noNetwork = loading.findViewById(R.id.no_network);
        TextView retryText = loading.findViewById(R.id.retry_text);
        for (int failures = 1; failures <= 6; failures++) {
            Host.until(() -> noNetwork.getVisibility() == View.VISIBLE);
            // The first five failures show the network retry text; the sixth shows the apology
            // text instead.
            assertEquals(failures < 6 ? "网络不给力，点击重试" : "亲，开发GG正在努力修复中，请稍后再试...",
                    retryText.getText().toString());
            // No config is kept while the request keeps failing.
            assertNull(App.getInstance().config);
            loading.findViewById(R.id.retry).performClick();
        }
        // After the successful seventh request the loading layout goes away and all five feature
        // tabs appear.
        Host.until(() -> pages(main) != null && pages(main).getTabCount() == 5);
        assertEquals(View.GONE, loading.getVisibility());
        assertNotNull(App.getInstance().config);
    }
}

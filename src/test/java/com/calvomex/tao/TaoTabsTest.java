/*
 * Builds tao's MainActivity afresh for each test and moves between its tabs by clicking their
 * buttons, waiting each time for a text that only that tab's reply contains. Before every build
 * the home fragment's static INSTANCE is swapped by reflection for a new one, so each test's home
 * tab starts empty. Clicks into other screens are checked from the started intents on the
 * activity's shadow; only the banner page is actually built. served reads a server path directly
 * to confirm that a deletion reached the server.
 */
package com.calvomex.tao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.session.model.User;
import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.tao.activity.BannerDetailActivity;
import com.calvomex.tao.activity.CategoryActivity;
import com.calvomex.tao.activity.FavActivity;
import com.calvomex.tao.activity.MainActivity;
import com.calvomex.tao.activity.RegionActivity;
import com.calvomex.tao.activity.ScanQRCodeActivity;
import com.calvomex.tao.activity.SearchActivity;
import com.calvomex.tao.activity.SettingActivity;
import com.calvomex.tao.activity.SupperCashBackActivity;
import com.calvomex.tao.activity.TAOApplication;
import com.calvomex.tao.bean.Category;
import com.calvomex.tao.bean.Region;
import com.calvomex.tao.fragment.TabMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import stubserver.StubServer;

/** Tao's tab shell and its five tabs, run under tao's own Application against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TAOApplication.class)
public class TaoTabsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** The network is there before the Application starts (its init request fetches the categories). */
    @BeforeClass
    public static void network() {
        StubServer.useAsProxy();
    }

    @Before
    public void start() throws Exception {
        // Runs before the activity is built, so its first requests go to the server set up here.
        Host.serve();
        // a new process's home tab: its single instance keeps the banners it has shown
        java.lang.reflect.Field home = TabMainFragment.class.getDeclaredField("INSTANCE");
        home.setAccessible(true);
        // The replacement is made before buildActivity, so the activity built next hosts the new
        // fragment.
        home.set(null, new TabMainFragment());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** The tabs are single instances for the whole process: the screen is left as a user leaves it. */
    @After
    public void leave() {
        // Only the tab shell is torn down; the banner screen built in one test is left as it is.
        controller.pause().stop().destroy();
    }

    static boolean shows(Activity activity, String text) {
        // Matches a whole text exactly, not a substring.
        return Host.texts(activity.getWindow().getDecorView()).contains(text);
    }

    private void tab(int id, String text) {
        main.findViewById(id).performClick();
        // The click only switches tabs; the wait covers the tab's own reply.
        Host.until(() -> shows(main, text));
    }

    @Test
    public void homeShowsBannersRegionsAndRecommendations() {
        // All three are awaited together because the banners, regions and recommendations come
        // from separate replies.
        Host.until(() -> shows(main, "为你推荐") && shows(main, "卡通便签贴纸套装") && shows(main, "法式碎花雪纺连衣裙"));
        ViewPager banner = main.findViewById(R.id.banner);
        assertEquals(2, banner.getAdapter().getCount());
        // Tapping the first banner page starts BannerDetailActivity, which is built from that
        // intent so its web view's loaded URL can be read.
        banner.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        BannerDetailActivity detail = Robolectric.buildActivity(BannerDetailActivity.class, next).setup().get();
        assertEquals("http://tao.example/summer.html", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        main.findViewById(R.id.layout99).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(RegionActivity.class.getName(), next.getComponent().getClassName());
        // The region tile passes region rid "1".
        assertEquals("1", ((Region) next.getParcelableExtra("region")).rid);
        main.findViewById(R.id.search_view).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forYouTabShowsPicks() {
        tab(R.id.boutique_radiobutton, "高腰A字半身裙");
        // Checked once 高腰A字半身裙 is shown, without polling, so this product must arrive in the same
        // reply.
        assertTrue(shows(main, "每日坚果混合果仁30包"));
    }

    @Test
    public void superCashbackTabPagesTodayAndTomorrow() {
        tab(R.id.supper_cashback, "麦饭石不粘锅炒锅");
        ViewGroup indicator = main.findViewById(R.id.indicator);
        ViewPager pager = main.findViewById(R.id.pager);
        indicator.getChildAt(1).performClick();
        // Tapping the second indicator switches the pager at once and marks that indicator
        // selected.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(indicator.getChildAt(1).isSelected());
        Host.until(() -> shows(main, "丝绒哑光口红"));
        // tomorrow's products can't be bought yet
        ViewGroup tomorrow = (ViewGroup) pager.getChildAt(1).findViewById(android.R.id.list);
        tomorrow.getChildAt(0).performClick();
        // Tomorrow's rows refuse a purchase with the dont_buy toast.
        assertEquals(main.getString(R.string.dont_buy), ShadowToast.getTextOfLatestToast());
        // delete: the row goes and the server drops it from the list
        indicator.getChildAt(0).performClick();
        ViewGroup today = (ViewGroup) pager.getChildAt(0).findViewById(android.R.id.list);
        today.getChildAt(0).findViewById(R.id.delete).performClick();
        // Both must hold: the row gone from the screen and the product missing from a fresh type=0
        // reply.
        Host.until(() -> !shows(main, "麦饭石不粘锅炒锅") && !served("supper_product?type=0").contains("麦饭石"));
    }

    @Test
    public void hotTabShowsCategoriesAndHotProducts() {
        Host.until(() -> TAOApplication.getInstance().categories != null);
        tab(R.id.bestsellers_radiobutton, "纯棉宽松短袖T恤");
        assertTrue(shows(main, "女装") && shows(main, "数码"));
        ViewGroup grid = main.findViewById(R.id.category_recycleview);
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        // The first category tile passes its Category, whose first subcategory has cid 101.
        assertEquals(101, ((Category) next.getParcelableExtra("category")).subCategory.get(0).cid);
    }

    @Test
    public void userTabLogsInAndOpensItsPages() {
        tab(R.id.user_center_radiobutton, "我的返利");
        // The user tab hides the shared title bar.
        assertEquals(View.GONE, main.findViewById(R.id.layout_title).getVisibility());
        LoginService.setSession(null);
        main.findViewById(R.id.register).performClick();
        // With no session, tapping register ends in login_failed.
        assertEquals(main.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        User user = new User();
        user.id = "tb777";
        user.nick = "小淘";
        LoginService.setSession(new Session(user));
        main.findViewById(R.id.register).performClick();
        // Once a session with a user exists, the same tap shows the user's nick.
        assertTrue(shows(main, "小淘"));
        // entries[i] must start screens[i]; the two arrays are read in step by index.
        int[] entries = {R.id.supper_cashback, R.id.fanli, R.id.setting, R.id.fav};
        Class<?>[] screens = {SupperCashBackActivity.class, ScanQRCodeActivity.class, SettingActivity.class, FavActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Looked up under scroll_view because R.id.supper_cashback is also the tab button's
            // id, which a search from the window could find first.
            main.findViewById(R.id.scroll_view).findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static String served(String path) {
        try (Scanner in = new Scanner(new URL("http://www.shop-api.example/aitao/api/v2/" + path).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole reply a single token; an empty reply throws
            // NoSuchElementException, which is wrapped below like any other failure.
            return in.useDelimiter("\\A").next();
        } catch (Exception e) {
            // Wrapped as unchecked so served can be called inside the Host.until lambda.
            throw new RuntimeException(e);
        }
    }
}

/*
 * Drives the aitao main screen under Robolectric against the stub server. setUp resets the server
 * and the static tab fragments, starts MainActivity and waits for the config and the pager. One
 * test swipes to the second feature page, checks its category grid and product list, then follows
 * a linked category to a web page and a plain one to its own product list. The other makes feature
 * requests fail on three screens in turn and checks that each shows its retry view, loads on a tap
 * and then hides the view. Every wait goes through Host.until, which pumps the main looper.
 */
package com.calvomex.aitao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.CategoryActivity;
import com.calvomex.aitao.ui.MainActivity;
import com.calvomex.aitao.ui.MainCategoryActivity;
import com.calvomex.aitao.ui.WebViewActivity;
import com.calvomex.aitao.ui.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** A feature channel of the main screen (category grid + product grid) and the category drill-down. */
@RunWith(RobolectricTestRunner.class)
public class FeatureTest {
    /**
     * Built fresh by setUp before each test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Host.serve();
        // Replaces the static tab fragments left over from earlier tests in the same JVM.
        Host.freshFragments();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The config arrives asynchronously, so setUp waits for it before tests read features from
        // it.
        Host.until(() -> App.getInstance().config != null && main.findViewById(R.id.viewPager) != null);
    }

    /** Swipes to the feature page "女装" (page 1 after 今日推荐) and returns its fragment's view. */
    private View womenPage() {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The page's fragment and its view appear only after the swipe is processed, so the wait
        // covers both.
        Host.until(() -> page() != null && page().getView() != null);
        return page().getView();
    }

    private Fragment page() {
        // Looks the fragment up by the tag that FragmentPagerAdapter gives position 1 of this
        // pager.
        return MainFragment.getInstance().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
    }

    /** The product titles shown in a grid, each taken from its row. */
    private static List<String> titles(RecyclerView grid, int from) {
        List<String> out = new ArrayList<>();
        // Starting at from lets a caller skip a leading row, such as the feature page's category
        // row at 0.
        for (int i = from; i < grid.getAdapter().getItemCount(); i++) {
            final int position = i;
            // Only rows that are laid out can be read, so each row is scrolled into view and
            // awaited before its title is taken.
            grid.scrollToPosition(position);
            Host.until(() -> grid.getLayoutManager().findViewByPosition(position) != null);
            out.add(((TextView) grid.getLayoutManager().findViewByPosition(position)
                    .findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    @Test
    public void featurePageShowsItsCategoriesAndProductsAndACategoryOpensItsOwnProducts() {
        View page = womenPage();
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        // One category row plus five products, the counts and titles the stub server's data gives
        // this feature.
        Host.until(() -> grid.getAdapter().getItemCount() == 1 + 5);
        GridView categories = page.findViewById(R.id.category);
        assertEquals(Arrays.asList("连衣裙", "上衣裤装", "品牌女装"), Host.texts(categories));
        assertEquals(Arrays.asList("法式碎花雪纺连衣裙", "纯棉宽松短袖T恤", "高腰A字半身裙", "冰丝垂感阔腿裤", "复古水洗牛仔外套"),
                titles(grid, 1));

        // a category with a link opens it as a web page; the others open their products
        categories.performItemClick(null, 2, 2);
        // The test expects item 2, 品牌女装, to carry a link and open WebViewActivity with that link
        // as the url extra.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://tao.example/women.html", web.getStringExtra("url"));
        // Position 0, 连衣裙, is expected to open CategoryActivity instead.
        categories.performItemClick(null, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), open.getComponent().getClassName());
        // The started intent is built into a real CategoryActivity so its own list load can be
        // checked.
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, open).setup().get();
        RecyclerView products = category.findViewById(R.id.recycleview);
        // Three of the feature's five products belong to this category, in the order asserted
        // below.
        Host.until(() -> products.getAdapter().getItemCount() == 3);
        assertEquals("连衣裙", ((TextView) category.findViewById(R.id.app_title)).getText().toString());
        assertEquals(Arrays.asList("法式碎花雪纺连衣裙", "高腰A字半身裙", "复古水洗牛仔外套"), titles(products, 0));
    }

    @Test
    public void featurePageAndCategoryShowTheRetryViewWhenTheServerFailsAndARetryLoads() {
        // Armed before the swipe so that the page's first feature request is the one that fails.
        StubServer.failNext("v1/feature", 1);
        View page = womenPage();
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        View loading = page.findViewById(R.id.loading_layout);
        Host.until(() -> loading.findViewById(R.id.no_network).getVisibility() == View.VISIBLE);
        // The failure also shows a toast, which Host.toast reads from the toast's own text view.
        assertEquals("加载失败，请重试", Host.toast());
        loading.findViewById(R.id.retry).performClick();
        Host.until(() -> grid.getAdapter().getItemCount() == 1 + 5);
        // After a good load the whole loading layout is gone, not just its no-network view.
        assertEquals(View.GONE, loading.getVisibility());

        StubServer.failNext("v1/feature", 1);
        // The first category of the first feature in the loaded config, passed as the category
        // extra with fid 1.
        Category dresses = App.getInstance().config.features.get(0).categories.get(0);
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(main, CategoryActivity.class).putExtra("fid", 1).putExtra("category", dresses)).setup().get();
        // This category holds three products, as in the first test.
        retryLoads(category, 3);

        StubServer.failNext("v1/feature", 1); // the feature's own screen, as search's tags open it
        // Opened by the feature's name in the text extra, it loads the same 1 + 5 rows as the
        // feature page.
        MainCategoryActivity women = Robolectric.buildActivity(MainCategoryActivity.class,
                new Intent(main, MainCategoryActivity.class).putExtra("text", "女装")).setup().get();
        retryLoads(women, 1 + 5);
    }

    /** A product screen that failed shows its retry view; a tap loads the list (count rows) and hides the view. */
    private static void retryLoads(Activity screen, int count) {
        // These screens use R.id.loadingLayout and R.id.recycleview, unlike the feature page's
        // loading_layout and recycler_view.
        View loading = screen.findViewById(R.id.loadingLayout);
        Host.until(() -> loading.findViewById(R.id.no_network).getVisibility() == View.VISIBLE);
        loading.findViewById(R.id.retry).performClick();
        RecyclerView grid = screen.findViewById(R.id.recycleview);
        // The count is passed in because the category screen has no category row while the feature
        // screen has one.
        Host.until(() -> grid.getAdapter().getItemCount() == count);
        assertEquals(View.GONE, loading.getVisibility());
    }
}

/*
 * Checks the aitao home feed, the first page of the main screen, against the stub server's data.
 * start opens MainActivity, waits for the static TabMainFragment's view and keeps its RecyclerView
 * and loading layout, and row scrolls a position into view and returns its visible texts. The feed
 * holds SECTIONS rows before the products, so product n sits at SECTIONS + n. The tests cover the
 * first page and paging at the end, the rankings shortcut with coupons off, the strips' more
 * tiles, and a failed first load that is retried.
 */
package com.calvomex.aitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.MainActivity;
import com.calvomex.aitao.ui.RankActivity;
import com.calvomex.aitao.ui.fragment.TabMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The home feed "今日推荐", the first page of the main screen: its sections and the paged product feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /** Sections before the products (banner, shortcuts, red packet, custom ad, MaMa, ad, other ads, picks, 2 strips, 10 products, promotions). */
    private static final int SECTIONS = 12;
    /**
     * Set by start, so every test must call start before using these fields.
     */
    private RecyclerView feed;
    private View loading;

    @Before
    public void setUp() {
        Host.serve();
        // Replaces static fragments from earlier tests so this test reads only its own views.
        Host.freshFragments();
    }

    private void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment instance is static, and the wait lasts until its view exists.
        Host.until(() -> TabMainFragment.getInstance().getView() != null);
        feed = TabMainFragment.getInstance().getView().findViewById(R.id.recycler_view);
        loading = TabMainFragment.getInstance().getView().findViewById(R.id.loading_layout);
    }

    /** The texts of the feed's row at a position, scrolled into view. */
    private List<String> row(int position) {
        // A RecyclerView lays out only the rows near what is shown, so the position is scrolled to
        // and awaited before it is read.
        feed.scrollToPosition(position);
        Host.until(() -> feed.getLayoutManager().findViewByPosition(position) != null);
        return Host.texts(feed.getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void feedShowsTheSectionsAndTheRecommendedProductsAndLoadsTheNextPageAtTheEnd() {
        start();
        // The ten products of page 0 follow the 12 sections, 22 rows in all.
        Host.until(() -> feed.getAdapter().getItemCount() == SECTIONS + 10);
        assertEquals(View.GONE, loading.getVisibility());
        // today's picks of the config, and the 10 products of the extra sections with their countdown
        assertEquals(Arrays.asList("手撕面包早餐整箱", "￥9.90", "3元券", "不锈钢保温杯500ml", "￥9.90", "纯棉宽松短袖T恤", "￥19.90",
                "5元券"), row(7));
        // Row 10's first text is a countdown such as 05分30秒后更新, matched by pattern because the
        // time varies.
        List<String> ten = row(10);
        assertTrue(ten.get(0), ten.get(0).matches("\\d\\d分\\d\\d秒后更新"));
        // Indices 1, 4, 6 and 9 pick the product titles out of the row's mix of names, prices and
        // labels.
        assertEquals(Arrays.asList("手撕面包早餐整箱", "不锈钢保温杯500ml", "纯棉宽松短袖T恤", "桌面收纳盒三件套"),
                Arrays.asList(ten.get(1), ten.get(4), ten.get(6), ten.get(9)));
        // the first product of page 0 comes right after the sections
        assertEquals(Arrays.asList("法式碎花雪纺连衣裙", "天猫价￥129.00", "月销3520件", "券后￥109.00", "20元券"), row(SECTIONS));
        // Row SECTIONS + 9 is the last product of page 0.
        assertEquals("泰国乳胶枕头一对", row(SECTIONS + 9).get(0));

        // scrolling to the end loads page 1 (the other 6 recommended products)
        feed.scrollToPosition(0);
        // Back at the top first, so the smooth scroll travels down to the last product and reaches
        // the end of the list.
        Host.until(() -> ((LinearLayoutManager) feed.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        feed.smoothScrollToPosition(SECTIONS + 9);
        // untilLater moves the looper clock so the smooth scroll plays out; page 1 adds six rows,
        // 28 in all.
        Host.untilLater(() -> feed.getAdapter().getItemCount() == SECTIONS + 16);
        assertEquals("运动速干短袖T恤", row(SECTIONS + 15).get(0));
    }

    @Test
    public void rankingsShortcutStaysWhenTheServerTurnsCouponsOff() {
        start();
        Host.until(() -> feed.getAdapter().getItemCount() == SECTIONS + 10);
        // Flips the coupon flag in the loaded config in place, then rebinds row 1 so it redraws
        // under the new value.
        App.getInstance().config.showCoupon = false;
        feed.getAdapter().notifyItemChanged(1);
        Host.until(() -> feed.getLayoutManager().findViewByPosition(1) != null
                && feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.brand_layout).getVisibility() == View.GONE);
        View rank = feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.rank_layout);
        assertTrue(rank.isShown());
        rank.performClick();
        // The rankings entry must still open RankActivity with the title 今日排行榜.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("今日排行榜", next.getStringExtra("title"));
    }

    @Test
    public void eachStripsMoreTileOpensItsOwnChooser() {
        start();
        Host.until(() -> feed.getAdapter().getItemCount() == SECTIONS + 10);
        // Rows 8 and 9 are the two strips, and each one's more tile must send its own action
        // extra.
        assertEquals("jinkou", moreTile(8).getStringExtra("action"));
        Intent daPai = moreTile(9);
        assertEquals("dapai", daPai.getStringExtra("action"));
        assertEquals("大牌优选", daPai.getStringExtra("title"));
    }

    /** Taps the tile at the end of a strip's products and returns the screen it starts. */
    private Intent moreTile(int position) {
        row(position);
        ViewGroup strip = feed.getLayoutManager().findViewByPosition(position).findViewById(R.id.container);
        // The more tile is taken to be the strip container's last child.
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void feedFailureShowsTheRetryViewAndARetryLoads() {
        // Armed before start so the feed's first recommend request is the one that fails.
        StubServer.failNext("v1/recommend", 1);
        start();
        Host.until(() -> loading.findViewById(R.id.no_network).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The sections still show without products, so the count stays at 12.
        assertEquals(SECTIONS, feed.getAdapter().getItemCount());
        loading.findViewById(R.id.retry).performClick();
        // The tap on retry must bring the count to 22 and hide the loading layout.
        Host.until(() -> feed.getAdapter().getItemCount() == SECTIONS + 10);
        assertEquals(View.GONE, loading.getVisibility());
    }
}

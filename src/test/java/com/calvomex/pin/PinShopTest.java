/*
 * Drives the pin shop's screens under Robolectric through PinScreens.open, which builds each
 * activity to its resumed state and records it for the shared teardown. Each test opens a screen
 * the way the app does: either from the intent the previous screen started, read off its shadow,
 * or from a hand-built intent carrying a PinProduct. Server replies arrive asynchronously, so the
 * test polls with Host.until on the texts in a view tree before asserting. Some tests make a
 * server path fail with StubServer.failNext to reach a retry or failure state, then check that the
 * next request recovers. Product page tests call the page's WebView client directly to decide
 * links.
 */
package com.calvomex.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.MainActivity;
import com.calvomex.pin.bean.PinProduct;
import com.calvomex.pin.ui.PinMainActivity;
import com.calvomex.pin.ui.PinProductDetailActivity;
import com.calvomex.pin.ui.PinSearchActivity;
import com.calvomex.pin.ui.fragment.PinBrandFragment;
import com.calvomex.pin.ui.fragment.PinHomeFragment;
import com.calvomex.pin.ui.fragment.PinHotFragment;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

/** The pin shop (tabs, home, hot, brand, search, product page and its share). */
@RunWith(RobolectricTestRunner.class)
public class PinShopTest extends PinScreens {
    /**
     * Every product page first loads this prefix with the product's pid appended; for pid 3001 the
     * expected URL ends in goods_id=3001.
     */
    private static final String SHORT_URL = "https://mobile.yangkeduo.com/goods.html?goods_id=";

    @Test
    public void homeAdOpensShopWithItsTabs() {
        Host.freshFragments();
        MainActivity home = open(MainActivity.class, null);
        // The config comes from a server reply, so its custom ad is edited only once it exists;
        // the feed row at adapter position 3 is then awaited and clicked, and the started intent
        // must name PinMainActivity.
        Host.until(() -> App.getInstance().config != null);
        App.getInstance().config.customAd.type = 101;
        App.getInstance().config.customAd.title = "拼多多";
        RecyclerView feed = home.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null until that row is laid out, hence the poll
        // before the click.
        Host.until(() -> feed.findViewHolderForAdapterPosition(3) != null);
        feed.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PinMainActivity.class.getName(), next.getComponent().getClassName());

        // The intent the home click started is replayed, so the shop opens with exactly what the
        // home screen passed it.
        PinMainActivity shop = open(PinMainActivity.class, next);
        // The three tab fragments fill from separate replies in any order, so a known product is
        // awaited in each; texts() gives an empty list for a view not made yet, so the condition
        // stays false instead of throwing.
        Host.until(() -> texts(PinBrandFragment.getInstance().getView()).contains("坚果礼盒1.5kg")
                && texts(PinHomeFragment.getInstance().getView()).contains("大容量双肩背包")
                && texts(PinHotFragment.getInstance().getView()).contains("大容量双肩背包"));
        List<String> all = texts(shop.getWindow().getDecorView());
        assertTrue(all.containsAll(List.of("拼多多商城", "主页", "热门", "品牌", "我的")));
        // home: the feature tabs, the first one's products (feature 51)
        List<String> main = texts(PinHomeFragment.getInstance().getView());
        // Besides the feature tabs, one product row's price, coupon, rebate and sales texts must
        // all be rendered.
        assertTrue(main.containsAll(List.of("精选", "女装", "食品", "夏季冰丝防晒衣", "￥29.90", "5元券", "购买返1.20元", "已团10200件")));
        // A product outside the first feature's list must be absent, showing that only that
        // feature's products are loaded.
        assertFalse(main.contains("手工红糖麻花"));
        // hot: the hot products only; brand: its feature tabs and the first one's products (feature 56)
        assertEquals(List.of("夏季冰丝防晒衣", "纯棉印花连衣裙", "品牌运动袜10双", "大容量双肩背包"),
                titles(PinHotFragment.getInstance().getView()));
        // The brand tab reads the same way: its feature tabs, its first feature's products, and a
        // product from elsewhere left out.
        List<String> brand = texts(PinBrandFragment.getInstance().getView());
        assertTrue(brand.containsAll(List.of("品牌特卖", "大牌清仓", "纯棉印花连衣裙", "坚果礼盒1.5kg")));
        assertFalse(brand.contains("阔腿休闲裤"));
        // search is offered on the shop tabs, not on 我的
        TabLayout tabs = shopTabs(shop);
        tabs.getTabAt(3).select();
        assertEquals(View.GONE, shop.findViewById(R.id.search).getVisibility());
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.search).getVisibility());
    }

    /** The product titles of the first product grid under a view. */
    private static List<String> titles(View view) {
        // Only the grid's attached children are read, not the adapter's items, so the list holds
        // the rows laid out on screen in display order.
        RecyclerView grid = view.findViewById(R.id.recycleView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The first text under each row's title view is taken; a row with no title view would
            // throw here.
            out.add(texts(grid.getChildAt(i).findViewById(R.id.title)).get(0));
        }
        return out;
    }

    @Test
    public void pullingAFeaturesListShowsItsProductsOnce() {
        // No intent is passed, so the shop opens as it would with no extras.
        open(PinMainActivity.class, null);
        View home = PinHomeFragment.getInstance().getView();
        Host.until(() -> texts(home).contains("夏季冰丝防晒衣"));
        RecyclerView.Adapter<?> list = ((RecyclerView) home.findViewById(R.id.recycleView)).getAdapter();
        // The count before the pull is the baseline: refreshed data appended to the old list would
        // make it larger.
        int count = list.getItemCount();
        AtomicBoolean replied = new AtomicBoolean();
        // Registered before the pull so the reply's change notice cannot be missed; only onChanged
        // is watched, so the wait ends on a full data change.
        list.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                replied.set(true);
            }
        });
        Host.pull(home.findViewById(R.id.refresh));
        Host.until(replied::get);
        assertEquals(count, list.getItemCount());
    }

    @Test
    public void homeRetriesWhenTheServerFails() {
        // The first home request fails, so the home fragment shows its retry prompt instead of
        // products.
        StubServer.failNext("api/pin/v1/main", 1);
        open(PinMainActivity.class, null);
        Host.until(() -> texts(PinHomeFragment.getInstance().getView()).contains("网络不给力，点击重试"));
        View home = PinHomeFragment.getInstance().getView();
        // The retry is tapped on the same fragment view, and the products and feature tabs must
        // then replace the prompt.
        home.findViewById(R.id.retry).performClick();
        Host.until(() -> texts(home).contains("夏季冰丝防晒衣"));
        assertTrue(texts(home).containsAll(List.of("精选", "女装", "食品")));
        assertFalse(texts(home).contains("网络不给力，点击重试"));
    }

    @Test
    public void searchListsMatchesAndOpensTheProductToShare() {
        PinMainActivity shop = open(PinMainActivity.class, null);
        // The search button on the shop starts PinSearchActivity; its intent is replayed to open
        // the search screen.
        shop.findViewById(R.id.search).performClick();
        PinSearchActivity search = open(PinSearchActivity.class, shadowOf(shop).getNextStartedActivity());
        search(search, "连衣裙");
        // Exactly one product title matches the keyword, with nothing else in the grid.
        assertEquals(List.of("纯棉印花连衣裙"), titles(search.getWindow().getDecorView()));

        ((RecyclerView) search.findViewById(R.id.recycleView)).getChildAt(0).performClick();
        // Tapping the first result starts the product page, whose intent is replayed as well.
        PinProductDetailActivity detail = open(PinProductDetailActivity.class, shadowOf(search).getNextStartedActivity());
        // The page's web view is added to the container only after the product's link is fetched,
        // so its presence is awaited.
        Host.until(() -> web(detail, 0) != null);
        assertEquals(SHORT_URL + "3003", url(web(detail, 0)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.share).getVisibility());
        // The share result is fixed before the tap so the share reports success; PinScreens.close
        // resets it to null after each test.
        ShareAction.setResult(SHARE_MEDIA.WEIXIN);
        detail.findViewById(R.id.share).performClick();
        assertEquals("分享成功", Host.toast());
    }

    /** Types a keyword and taps 搜索; returns the texts shown once the reply is in. */
    private static List<String> search(PinSearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.content)).setText(keyword);
        // The search runs on tap; the wait ends once either the image or the loading view is no
        // longer visible, which callers take as the reply having arrived.
        search.findViewById(R.id.search).performClick();
        Host.until(() -> search.findViewById(R.id.image).getVisibility() != View.VISIBLE
                || search.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        // The whole window's texts are returned, so results and any empty or failure message alike
        // can be checked.
        return texts(search.getWindow().getDecorView());
    }

    @Test
    public void searchNeedsAKeywordAndTellsNothingFoundOrFailure() {
        PinSearchActivity search = open(PinSearchActivity.class, null);
        // With the keyword field empty the toast is raised at once, with no request and no wait.
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入关键字", Host.toast());
        // A keyword with no match shows the empty-result message.
        assertTrue(search(search, "电视机").contains("没有找到宝贝，减少搜索关键字更容易找到哦"));
        // One failing search request yields the failure toast; the following search must still
        // return its product.
        StubServer.failNext("api/pin/v1/search", 1);
        search(search, "袜");
        assertEquals("搜索失败，请重试", Host.toast());
        assertTrue(search(search, "双肩背包").contains("大容量双肩背包"));
    }

    @Test
    public void productPageFollowsItsUrlRules() {
        // Only pid is set on the bean, and the page must still build its URL from it.
        PinProduct bean = new PinProduct();
        bean.pid = 3001;
        PinProductDetailActivity detail = open(PinProductDetailActivity.class,
                new Intent(App.getInstance(), PinProductDetailActivity.class).putExtra("bean", bean));
        Host.until(() -> web(detail, 0) != null);
        WebView page = web(detail, 0);
        // The first load is the short product URL for pid 3001.
        assertEquals(SHORT_URL + "3001", url(page));
        // the app's coupon link opens as the web page; download pages are blocked
        assertTrue(navigate(page, "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=3001&pid=9"));
        assertEquals("https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=3001&pid=9", url(page));
        // The download link is also handled by the client, so the web view never loads it.
        assertTrue(navigate(page, "https://mobile.yangkeduo.com/download.html?from=banner"));
        // WeChat pay is left to WeChat, which this device lacks
        assertTrue(navigate(page, "weixin://wap/pay?prepayid=1"));
        // The pay link is consumed and, with no app on the device to take it, a toast explains
        // why.
        assertEquals("安装微信客户端后在可以微信支付哦~", Host.toast());
        // the shop's home, coupon and personal pages bounce back to the product
        assertTrue(navigate(page, "https://mobile.yangkeduo.com/personal.html"));
        assertEquals(SHORT_URL + "3001", url(page));
        // another product's goods_id link gets the promotion parameters once
        assertTrue(navigate(page, "https://mobile.yangkeduo.com/comm_goods.html?goods_id=3002"));
        String tracked = url(page);
        // The other product's link is reloaded with the promotion parameter appended after its own
        // query.
        assertTrue(tracked.startsWith("https://mobile.yangkeduo.com/comm_goods.html?goods_id=3002&_oc_pid="));
        // Offering the already-tracked URL returns false, so the web view loads it unchanged and
        // the parameters are not added again in a loop.
        assertFalse(navigate(page, tracked));
        // goods and checkout pages stack; back closes the top page first, then the screen
        assertTrue(navigate(page, "https://mobile.yangkeduo.com/order_checkout.html?goods_id=3001"));
        // The checkout page opens as a second web view at index 1 of the container instead of
        // replacing the first.
        assertEquals("https://mobile.yangkeduo.com/order_checkout.html?goods_id=3001", url(web(detail, 1)));
        detail.findViewById(R.id.back).performClick();
        // The first back tap removes the top web view only, leaving the product page and the
        // screen open.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.container)).getChildCount());
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.back).performClick();
        // With one page left, back finishes the activity.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void productPageRetriesWhenTheLinkFails() {
        // The item link request fails once, so the product page shows its retry prompt.
        StubServer.failNext("api/pin/v1/item", 1);
        PinProduct bean = new PinProduct();
        bean.pid = 3005;
        PinProductDetailActivity detail = open(PinProductDetailActivity.class,
                new Intent(App.getInstance(), PinProductDetailActivity.class).putExtra("bean", bean));
        Host.until(() -> texts(detail.getWindow().getDecorView()).contains("网络不给力，点击重试"));
        // Share stays hidden while no page is loaded.
        assertEquals(View.GONE, detail.findViewById(R.id.share).getVisibility());
        detail.findViewById(R.id.retry).performClick();
        Host.until(() -> web(detail, 0) != null);
        // After the retry the page loads pid 3005's URL and share becomes visible.
        assertEquals(SHORT_URL + "3005", url(web(detail, 0)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.share).getVisibility());
    }

    private static WebView web(Activity detail, int index) {
        // Returns null until the container has a child at that index, which is what the polls
        // above wait on.
        return (WebView) ((ViewGroup) detail.findViewById(R.id.container)).getChildAt(index);
    }

    private static String url(WebView page) {
        // The view behind page.getView() is cast to the platform WebView so Robolectric's shadow
        // can report the last URL given to loadUrl.
        return shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
    }

    /** A link tapped in the page: the page's client decides, as the web view asks it. */
    private static boolean navigate(WebView page, String url) {
        // Calls the client's String overload with the same arguments a web view passes when a link
        // is followed, and returns its decision.
        return page.getWebViewClient().shouldOverrideUrlLoading(page, url);
    }
}

/*
 * Tests of ProductDetailActivity: the item page in its web view, the coupon bar and kouling button
 * fed by the server's detail, the buy button switching to the coupon page, link interception, a
 * paid trade leading to the red packet screen, and the share panel. Before each test, HTTPS is
 * refused, the session is cleared and MainActivity is built until App holds a config. open()
 * builds the product the way a list tile passes it and waits for the first URL. The detail and web
 * fields then hold the current screen for shown() and the assertions.
 */
package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** A product's detail and coupon from the server, its page through the trade stand-in, and buying it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * Set by open(); each test calls open() before using detail or web.
     */
    private ProductDetailActivity detail;
    private WebView web;

    @Before
    public void start() {
        Host.serve();
        // HTTPS is refused for every test, not only the one whose comment mentions it.
        Host.refuseHttps();
        AlibcLogin.setSession(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity is built so that App's config gets loaded; the wait ends once it is
        // non-null.
        Host.until(() -> App.getInstance().config != null);
    }

    /** Opens the detail of a product of the data file as a list tile hands it, until its page is loaded. */
    private void open(long id, String title, int coupon) {
        Product product = new Product(id);
        product.productTitle = title;
        // The title and coupon amount are what a tile supplies; the coupon drives the "可领N元券"
        // label and the coupon bar.
        product.coupon = coupon;
        Intent intent = new Intent(App.getInstance(), ProductDetailActivity.class).putExtra("product", product);
        detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        web = detail.findViewById(R.id.webview);
        // The first URL to arrive is the plain item page, loaded before any coupon.
        Host.until(() -> shadowOf(web).getLastLoadedUrl() != null);
    }

    private boolean shown(int id) {
        return detail.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void couponItemOpensItsPageAndAPaymentOpensTheRedPacket() {
        open(1001, "法式碎花雪纺连衣裙", 20);
        assertEquals("https://item.taobao.com/item.htm?id=1001", shadowOf(web).getLastLoadedUrl());
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("可领20元券"));
        // The kouling button appears only once the server's detail has arrived, later than the
        // page itself.
        Host.until(() -> shown(R.id.kouling_button)); // the server's detail, with its kouling

        detail.findViewById(R.id.buy).performClick();
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=1001", shadowOf(web).getLastLoadedUrl());
        // With a coupon of 20, buy loads the coupon page and hides the bar.
        assertFalse(shown(R.id.coupon_bar));

        // a link to another item opens its detail; one to this item stays in the page
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://item.taobao.com/item.htm?id=1005&ali_trackid=1"));
        // true means the view took over the link and started a new detail for product 1005.
        assertEquals(1005, ((Product) shadowOf(detail).getNextStartedActivity().getParcelableExtra("product")).productId);
        // false: the same id 1001 loads in place, even with the extra query parameter.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://item.taobao.com/item.htm?id=1001&ali_trackid=1"));

        // paid while signed out: the user signs in, the order is registered and its red packet opens
        AlibcLogin.setSession(new Session("淘气包", "", "10001", "open10001"));
        AlibcTradeResult paid = new AlibcTradeResult();
        paid.payResult.paySuccessOrders.add("7001001");
        // One paid order id reaches the callback left by the trade call; the session set just
        // before lets the app sign the user in.
        AlibcTrade.lastCallback.onTradeSuccess(paid);
        Host.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), next.getComponent().getClassName());
        // The red packet screen receives the paid order id as "oid".
        assertEquals("7001001", next.getStringExtra("oid"));
    }

    /** The kouling of the title bar is copied, and the share panel offers the apps. */
    @Test
    public void koulingLandsOnTheClipboard() {
        open(1001, "法式碎花雪纺连衣裙", 20);
        Host.until(() -> shown(R.id.kouling_button));
        detail.findViewById(R.id.kouling_button).performClick();
        Dialog kouling = ShadowDialog.getLatestDialog();
        // The kouling dialog shows the code that the share tap then copies.
        assertTrue(Host.texts(kouling.getWindow().getDecorView()).contains("￥RT￥"));
        kouling.findViewById(R.id.share).performClick();
        assertEquals("￥RT￥", detail.getSystemService(ClipboardManager.class).getText().toString());
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.wechat).performClick();
        // With no WeChat package on the device, the share only toasts.
        assertEquals("未安装微信应用", Host.toast());

        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(wechat);
        // Registering a MAIN/LAUNCHER activity under the WeChat package makes it resolvable, so
        // the second tap can launch it.
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(wechat, launcher());
        share.findViewById(R.id.wechat).performClick();
        // The launch is read from the application, not from the detail activity.
        assertEquals(wechat, shadowOf(App.getInstance()).getNextStartedActivity().getComponent());
        assertFalse(share.isShowing());
    }

    /**
     * MAIN plus LAUNCHER is the filter that an app's launch entry point matches.
     */
    private static IntentFilter launcher() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        return filter;
    }

    @Test
    public void itemWithoutCouponShowsNoCouponBar() {
        open(1004, "冰丝垂感阔腿裤", 0);
        Host.until(() -> shown(R.id.kouling_button));
        // Coupon 0 means no coupon bar, even after the server's detail arrives.
        assertFalse(shown(R.id.coupon_bar));
        detail.findViewById(R.id.buy).performClick(); // nothing to fetch: the item page stays
        assertEquals("https://item.taobao.com/item.htm?id=1004", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void serverFailingToo_opensThePlainItemPageAndBuyingFetchesTheCoupon() {
        // the alimama search (https) fails in the host, and the server's detail fails: two failures
        StubServer.failNext("v2/item", 1);
        open(1001, "法式碎花雪纺连衣裙", 20);
        assertEquals("https://item.taobao.com/item.htm?id=1001", shadowOf(web).getLastLoadedUrl());
        // Both lookups failing leave the plain page and this toast.
        assertEquals("网络异常，未获取到优惠券信息，请返回重试", Host.toast());
        assertFalse(shown(R.id.kouling_button));
        // The bar falls back to the coupon amount carried by the product.
        assertTrue(shown(R.id.coupon_bar)); // the tile's coupon

        StubServer.failNext("v1/coupon", 1);
        detail.findViewById(R.id.buy).performClick();
        // One failed coupon fetch gives a toast and leaves the page as it was.
        Host.until(() -> "获取优惠券信息失败".equals(Host.toast()));
        detail.findViewById(R.id.buy).performClick();
        // The next tap fetches the coupon and loads its page.
        Host.until(() -> "https://uland.taobao.com/coupon/edetail?itemId=1001".equals(shadowOf(web).getLastLoadedUrl()));
    }
}

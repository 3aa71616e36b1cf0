/*
 * Robolectric tests for the partner description screen, the partner order adapter, the hot list,
 * the coupon web page, and the about and privacy screens, each built fresh. Before each test,
 * Host.serve and Host.loadConfig run and the Alibc session is cleared, so every test starts signed
 * out. Server failures are queued per path with StubServer.failNext before the screen that calls
 * that path is built. Waits poll view state through Host.until or untilLater, and toasts are read
 * back through Host.toast and Host.toasts. The two helpers build the coupon activity and fetch a
 * page of orders synchronously.
 */
package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.PartnerOrderAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Hot;
import com.calvomex.aitao.bean.Order;
import com.calvomex.aitao.bean.PrivateMenu;
import com.calvomex.aitao.bean.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** Partner description and orders, and hot page, coupon page, points explanation, privacy agreement. */
@RunWith(RobolectricTestRunner.class)
public class PartnerAndInfoPagesTest {

    @Before
    public void setUp() {
        Host.serve();
        Host.loadConfig();
        // With the session cleared, flows that need a login, such as sharing from the partner
        // page, take their signed-out branch.
        AlibcLogin.setSession(null);
    }

    @Test
    public void partnerPageCopiesSupportWeChatAndSharingNeedsALogin() {
        // setup() drives the activity through create, start and resume, so its views exist before
        // the clicks.
        Activity partner = Robolectric.buildActivity(PartnerDescActivity.class).setup().get();
        partner.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) partner.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support_wechat_id", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy raises two toasts; containsAll checks both without depending on their order.
        assertTrue(Host.toasts().containsAll(List.of("复制成功", "添加客服微信时请填写备注「申请合伙人」")));
        // There is no session, so sharing only raises the login prompt toast.
        partner.findViewById(R.id.share_button).performClick();
        assertEquals("请登录后再邀请好友哦~~", Host.toast());
    }

    @Test
    public void partnerOrdersShowStatusAndRebateOnceAndOpenTheProduct() {
        // A bare Activity hosts the list so the adapter can be tested without its own screen;
        // without the LinearLayoutManager the RecyclerView would lay out no rows.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        PartnerOrderAdapter adapter = new PartnerOrderAdapter(host);
        list.setAdapter(adapter);
        adapter.appendOrders(orders("10001"));
        adapter.appendOrders(orders("10001")); // the same page again adds nothing
        // The uid 10001 page holds two orders, so two rows after two appends shows that orders
        // already held are not added again.
        assertEquals(2, adapter.getItemCount());
        // Row 1 gets a view holder only after a layout pass, so the test waits for it before
        // reading texts or clicking.
        Host.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Each row gives its title, rebate and status in that order: the nuts order succeeded and
        // the headphones order is only paid.
        assertEquals(List.of("每日坚果混合果仁30包", "返1.20元", "订单成功", "蓝牙降噪耳机", "返2.40元", "订单付款"), Host.texts(list));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row hands its order's product, id 1011, to the detail screen as a Parcelable
        // under "product".
        assertEquals(1011, ((Product) detail.getParcelableExtra("product")).productId);
    }

    @Test
    public void hotPageListsItsProductsPageByPageAndRetriesAfterAFailure() {
        // One queued failure makes the first load show the no-network view; the retry then gets
        // the normal response.
        StubServer.failNext("v1/hot", 1);
        Hot hot = new Hot();
        hot.id = "hot_list";
        hot.name = "爆款热卖";
        // The Hot travels as the "hot" extra, and its name appears as the page title checked
        // below.
        Activity page = Robolectric.buildActivity(HotActivity.class, new Intent().putExtra("hot", hot)).setup().get();
        Host.until(() -> page.findViewById(R.id.no_network).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.retry).performClick();
        Host.until(() -> Host.texts(page.getWindow().getDecorView()).contains("纯棉宽松短袖T恤"));
        assertTrue(Host.texts(page.getWindow().getDecorView()).containsAll(List.of("爆款热卖", "麦饭石不粘锅炒锅")));
        // its pages count from 0: at the end of the first ten comes the second page, each product once
        RecyclerView list = page.findViewById(R.id.recycleview);
        list.smoothScrollToPosition(9);
        // Row 9 is the last of a ten-row first page; reaching it loads the next page, and 14 rows
        // means that page adds four.
        Host.untilLater(() -> list.getAdapter().getItemCount() == 14);
        // a refresh shows the first page again, and the next page after it is the second one
        list.scrollToPosition(0);
        // The pull is made only once the list is at its top, that is, when it can no longer scroll
        // up.
        Host.until(() -> !list.canScrollVertically(-1));
        Host.pull(page.findViewById(R.id.refresh));
        // Ten rows again: the refresh replaces the list rather than appending to it.
        Host.until(() -> list.getAdapter().getItemCount() == 10);
        list.smoothScrollToPosition(9);
        // Reaching 14 again, not more, shows that the page counter was reset by the refresh.
        Host.untilLater(() -> list.getAdapter().getItemCount() == 14);
    }

    @Test
    public void couponPageLoadsTheCouponAndOpensTheTradePageOnce() {
        Product product = new Product(1002);
        product.couponUrl = "";
        product.tkUrl = "https://item.taobao.com/item.htm?id=1002";
        // couponWeb returns after setup, so the first loaded URL can be read right away.
        assertEquals(product.tkUrl, shadowOf(couponWeb(product)).getLastLoadedUrl()); // no coupon link: the tk link

        product.couponUrl = "https://uland.taobao.com/coupon/edetail?itemId=1002";
        WebView web = couponWeb(product);
        assertEquals(product.couponUrl, shadowOf(web).getLastLoadedUrl());
        // lastCallback is cleared before each onPageStarted, so a non-null value afterwards proves
        // that this start opened a trade.
        AlibcTrade.lastCallback = null;
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://s.click.taobao.com/t?e=1", null);
        AlibcTradeCallback trade = AlibcTrade.lastCallback;
        assertNotNull(trade);
        // Starting the click link hands off to a trade and moves the web view to the product's tk
        // item page.
        assertEquals("https://item.taobao.com/item.htm?id=1002", shadowOf(web).getLastLoadedUrl());
        AlibcTrade.lastCallback = null;
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://s.click.taobao.com/t?e=2", null);
        // A second click link opens no trade: the page hands off only once.
        assertNull(AlibcTrade.lastCallback);
        // The callback kept from the first hand-off still reports the failure as a toast.
        trade.onFailure(-1, "cancelled");
        assertEquals("支付失败，请重试", Host.toast());
    }

    @Test
    public void pointsExplanationAndPrivacyAgreement() {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        List<String> texts = Host.texts(about.getWindow().getDecorView());
        assertEquals("积分说明", texts.get(0));
        // The second text is the body of the points rules, which includes the constellation
        // sign-in item.
        assertTrue(texts.get(1).contains("3：星座签到。"));

        // executeClick on a new PrivateMenu shows the agreement dialog over the about screen, and
        // the test reads it as the latest dialog.
        new PrivateMenu().executeClick(about);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(agreement.getWindow().getDecorView()).contains("隐私协议"));
        agreement.findViewById(R.id.confirm).performClick();
        // Confirm dismisses the agreement.
        assertFalse(agreement.isShowing());
    }

    /**
     * Builds CouponActivity with the product as its "product" extra and returns its web view once
     * setup has finished.
     */
    private static WebView couponWeb(Product product) {
        return Robolectric.buildActivity(CouponActivity.class, new Intent().putExtra("product", product)).setup().get()
                .findViewById(R.id.web_view);
    }

    /**
     * Calls getOrders for the uid and blocks on toBlocking().first(), returning the data list of
     * the first response; a failed or empty observable throws instead.
     */
    private static List<Order> orders(String uid) {
        return RetrofitClient.getInstance().createJsonApiService().getOrders(uid).toBlocking().first().data;
    }
}

package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.OrderMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** Jobs 18-19 of the 我的 tab: order red packets (订单红包), the Taobao orders (淘宝订单) and order recovery. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private MainActivity main;

    @Before
    public void start() {
        main = UserCenter.open();
    }

    /** The 订单红包 list of the logged-in user, once its rows show. */
    private RecyclerView orderRedPacketList() {
        main.findViewById(R.id.order_myself).performClick();
        RecyclerView list = UserCenter.next(main, OrderActivity.class).findViewById(R.id.recycler_view);
        // Rows arrive asynchronously, and callers read rows by index, so the first row must be
        // bound before the list is returned.
        Host.until(() -> list.getChildCount() > 0);
        return list;
    }

    /** Taps a view and waits for the toast it brings. */
    private String toastOf(Runnable tap) {
        // The count is taken before the tap, so a toast already shown with the same text cannot
        // end the wait.
        int before = Host.toasts().size();
        tap.run();
        // Toasts ending in "中..." report progress, not a result, so the wait goes on past them to
        // the toast that gives the outcome.
        Host.until(() -> Host.toasts().size() > before && !Host.toast().endsWith("中..."));
        return Host.toast();
    }

    /** Claims the red packet of a row: the row's dialog, then its 取消 button. */
    private String claim(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        // The claim is made through the dialog's R.id.cancel button, and the toast it brings is
        // the result that callers assert on.
        return toastOf(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick());
    }

    /** 18: the user's orders with their red packets; a received order's packet is claimed. */
    @Test
    public void orderRedPackets() {
        UserCenter.login(main, "10001", "淘气包");
        RecyclerView list = orderRedPacketList();
        List<String> texts = Host.texts(list);
        assertTrue(texts.containsAll(List.of("每日坚果混合果仁30包", "1.20元\n红包", "蓝牙降噪耳机", "2.40元\n红包", "确认收货后第7天可领取")));
        // Only the prefix of the first row's claim time is fixed, so only the prefix is checked.
        assertTrue(texts.get(2).startsWith("领取时间："));
        assertEquals("成功领取1.20元红包", claim(list, 0));
        // totalMoney is a float, so the comparison allows 0.001 of rounding.
        assertEquals(2.7f, App.getInstance().user.totalMoney, 0.001f);
    }

    /** 18: a packet waits for 7 days after receipt, is doubled once (a chance per invite), or the invite is shared. */
    @Test
    public void orderRedPacketRules() {
        UserCenter.login(main, "10001", "淘气包");
        RecyclerView list = orderRedPacketList();
        // Row 1 is refused because it is still inside the 7 days after receipt, and it stays
        // unclaimed for the doubling below.
        assertEquals("确认收货后第7天才能领取红包", claim(list, 1));
        assertEquals("翻倍成功", toastOf(() -> list.getChildAt(1).findViewById(R.id.doub_red).performClick()));
        // 2.40 doubled is 4.80. The row is looked up again by index because it is rebound after
        // the change.
        Host.until(() -> Host.texts(list.getChildAt(1)).contains("4.80元\n红包"));
        assertEquals("每个订单红包仅能翻倍一次", toastOf(() -> list.getChildAt(1).findViewById(R.id.doub_red).performClick()));
        // Row 0 cannot be doubled here, so the tap only brings the invite rule.
        assertEquals("成功邀请一名好友可使红包翻倍哦", toastOf(() -> list.getChildAt(0).findViewById(R.id.doub_red).performClick()));
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        // The 分享取消 toast shows that the share was started from the row's dialog and came back.
        Host.until(() -> Host.toasts().contains("分享取消"));
        UserCenter.tap(main, "订单红包须知");
        assertTrue(UserCenter.texts(UserCenter.next(main, OrderDescActivity.class)).toString().contains("确认收货后7天"));
    }

    /** 18: a guest is asked to log in (and logged in); a user without orders sees the empty list's text. */
    @Test
    public void noOrderRedPackets() {
        // The session is set directly, not through UserCenter.login, so the app has to log this
        // session in by itself.
        AlibcLogin.setSession(new Session("小蜜蜂", "", "10002", "open10002"));
        main.findViewById(R.id.order_myself).performClick();
        assertTrue(Host.toasts().contains("登录后才能查看订单红包哦..."));
        // The second tap has to wait for that login, or it would be refused again.
        Host.until(() -> App.getInstance().user != null);
        main.findViewById(R.id.order_myself).performClick();
        OrderActivity empty = UserCenter.next(main, OrderActivity.class);
        Host.until(() -> UserCenter.texts(empty).contains("暂时还没有订单信息哦~"));
    }

    /** 19: 淘宝订单 shows the Taobao order list; the loaded page hands its orders over, which become the user's. */
    @Test
    public void taobaoOrders() throws ReflectiveOperationException {
        UserCenter.login(main, "10001", "淘气包");
        main.findViewById(R.id.order_tmall).performClick();
        OrdersActivity orders = UserCenter.next(main, OrdersActivity.class);
        WebView page = orders.findViewById(R.id.webview);
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html", shadowOf(page).getLastLoadedUrl());
        // The page does not really load in the test, so onPageFinished is called by hand to make
        // the client inject its script.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:window.local_obj.showSource("));
        // what that script does on the page: an order of the list, in the page's markup, goes to the app
        Object bridge = shadowOf(page).getJavascriptInterface("local_obj");
        // getJavascriptInterface returns Object, so showSource is called through reflection, as
        // the injected script would call it.
        bridge.getClass().getMethod("showSource", String.class).invoke(bridge,
                "<ul><li class=\"\"><div class=\"module_202405030000000003 order\">交易成功</div></li></ul>");
        Host.until(() -> Host.toasts().contains("订单信息同步成功"));
        // The synced order now shows among the user's order red packets.
        assertTrue(Host.texts(orderRedPacketList()).contains("麦饭石不粘锅炒锅"));
    }

    /** Order recovery (OrderMenu's dialog): the number entered opens that order in find mode. */
    private OrderDetailActivity find(String orderId) {
        // Running the menu entry against the main activity opens the recovery input dialog.
        new OrderMenu().executeClick(main);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.recommend_code)).setText(orderId);
        input.findViewById(R.id.view).performClick();
        return UserCenter.next(main, OrderDetailActivity.class);
    }

    /** 19: the order found is shown and is the user's. */
    @Test
    public void findOrder() {
        UserCenter.login(main, "10001", "淘气包");
        OrderDetailActivity detail = find("T20240501001");
        Host.until(() -> "订单找回成功".equals(Host.toast()));
        assertTrue(UserCenter.texts(detail).containsAll(List.of("订单详情", "每日坚果混合果仁30包", "订单成功", "T20240501001")));
    }

    /** 19: another user's or an unclaimed order is not recovered; an unknown number is asked again; a failure retried. */
    @Test
    public void findOrderFailures() {
        UserCenter.login(main, "10002", "小蜜蜂");
        find("T20240501001");
        // T20240501001 is recovered by 10001 in findOrder, so 10002 is told that it is already
        // claimed.
        Host.until(() -> "订单已经被认领".equals(Host.toast()));
        // This number fails with a toast of its own, unlike the claimed one.
        find("202405030000000003");
        Host.until(() -> "订单找回失败".equals(Host.toast()));

        OrderDetailActivity detail = find("T404");
        Host.until(() -> UserCenter.texts(detail).contains("未找到该订单信息\n当前订单号为：T404"));
        // The not-found case also raises a 温馨提示 dialog, which is the latest one shown.
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("温馨提示"));
        // Retry reopens the input on the same detail screen, and the new number reloads that
        // screen in place.
        detail.findViewById(R.id.retry).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.recommend_code)).setText("T20240502002");
        input.findViewById(R.id.view).performClick();
        Host.until(() -> UserCenter.texts(detail).contains("蓝牙降噪耳机"));

        // Only the next order_detail request fails, so the retry after it succeeds.
        StubServer.failNext("v1/order_detail", 1);
        OrderDetailActivity retried = find("T20240502002");
        Host.until(() -> UserCenter.texts(retried).containsAll(List.of("亲，网络似乎有点小异常", "点击重试")));
        retried.findViewById(R.id.retry).performClick();
        Host.until(() -> UserCenter.texts(retried).contains("蓝牙降噪耳机"));
    }
}

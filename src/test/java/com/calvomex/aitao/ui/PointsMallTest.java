/*
 * Tests of the points mall list, the exchange on BuyActivity, adding and choosing a shipping
 * address, and the express trace screen. Each test starts from Host.serve and Host.loadConfig with
 * no session. The user's points live in App.getInstance().user and the last address in
 * StorageUtils, and both are read back after the flows. mallProduct opens the mall, taps a row and
 * returns the Product from the started intent, which buy() then passes to BuyActivity; pick()
 * clicks items in the area picker dialogs. Failures are queued with StubServer.failNext before the
 * step that calls that path.
 */
package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.ali.auth.third.core.model.Session;
import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Address;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** The points mall, exchanging a prize for points with a shipping address, and the express traces. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    @Before
    public void setUp() {
        Host.serve();
        Host.loadConfig();
        AlibcLogin.setSession(null);
    }

    @Test
    public void mallListsPrizesAndRowOpensThePrizeInPointsMode() {
        Product prize = mallProduct(0);
        // Row 0 is the 120-point prize with id 1021; mallProduct has already checked that the row
        // opens the detail with "jifen" set.
        assertEquals(1021, prize.productId);
        assertEquals(120, prize.score);
    }

    @Test
    public void mallFailureShowsRetryAndRetryLoads() {
        // One failed mall load shows the no-network view; the retry then lists the prizes, among
        // them the 300-point one.
        StubServer.failNext("v1/mall", 1);
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        Host.until(() -> mall.findViewById(R.id.no_network).getVisibility() == View.VISIBLE);
        mall.findViewById(R.id.retry).performClick();
        Host.until(() -> Host.texts(mall.getWindow().getDecorView()).contains("300积分兑换"));
    }

    @Test
    public void exchangeDeductsPointsOnlyWhenThereAreEnough() {
        Host.signIn("10001"); // 120 coins
        StorageUtils.saveLastAddress(address("张三", "13800000009", "北京市东城区长安街1号"));
        BuyActivity dear = buy(mallProduct(1)); // 300 coins
        dear.findViewById(R.id.submit_button).performClick();
        // 300 needed against 120 held: only a toast, and the screen stays open.
        assertEquals("您的积分不足，快去邀请好友赚取积分吧", Host.toast());
        assertFalse(dear.isFinishing());

        BuyActivity cheap = buy(mallProduct(0));
        // The saved address, its recipient, the product and the 120-point total are all shown
        // before submitting.
        assertTrue(Host.texts(cheap.getWindow().getDecorView()).containsAll(List.of(
                "收货地址：北京市东城区长安街1号", "收件人：张三", "不锈钢保温杯500ml", "共1件商品，兑换需要120积分")));
        cheap.findViewById(R.id.submit_button).performClick();
        Host.until(cheap::isFinishing);
        assertEquals("兑换成功，我们尽快安排给您发货~", Host.toast());
        // 120 − 120 = 0: spending exactly the balance is allowed and leaves the score at zero.
        assertEquals(0, App.getInstance().user.score);
    }

    @Test
    public void exchangeNeedsAnAddressALoginAndTheServer() {
        Product prize = mallProduct(0);
        buy(prize).findViewById(R.id.submit_button).performClick();
        // With neither an address nor a login, the address check comes first.
        assertEquals("请填写收货人地址信息", Host.toast());

        StorageUtils.saveLastAddress(address("张三", "13800000009", "北京市东城区长安街1号"));
        BuyActivity buy = buy(prize);
        buy.findViewById(R.id.submit_button).performClick(); // nobody signed in: the login starts instead
        assertEquals("登录中...", Host.toast());
        // The login has only started, so App still holds no user.
        assertNull(App.getInstance().user);

        Host.signIn("10001");
        StubServer.failNext("v1/exchange", 1);
        buy.findViewById(R.id.submit_button).performClick();
        Host.until(() -> "兑换失败，请重试。或者请联系客服~".equals(Host.toast()));
        // The failed exchange keeps the score at 120 and the screen open: points are not taken
        // when the server call fails.
        assertEquals(120, App.getInstance().user.score);
        assertFalse(buy.isFinishing());
    }

    @Test
    public void addedAddressIsListedChosenAndShownOnTheOrder() {
        // A session exists, but App has no user yet, so the address tap has to sign in before
        // anything opens.
        AlibcLogin.setSession(new Session("n10001", "", "10001", "open10001"));
        BuyActivity buy = buy(mallProduct(0));
        buy.findViewById(R.id.address_layout).performClick(); // logs in first, then opens the chooser
        // The chooser is started only after that sign-in, so the test waits for it to be queued
        // before taking it.
        Host.until(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent chooseIntent = shadowOf(buy).getNextStartedActivity();
        // The chooser is built from the very intent the buy screen started; that intent is needed
        // again to route the result back.
        ActivityController<AddressChooseActivity> chooser = Robolectric.buildActivity(AddressChooseActivity.class, chooseIntent).setup();
        chooser.get().findViewById(R.id.add_button).performClick();
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class,
                shadowOf(chooser.get()).getNextStartedActivity()).setup().get();

        add.findViewById(R.id.save_button).performClick();
        // An empty form is rejected before the area is chosen.
        assertEquals("信息不完整，请补充完整信息~", Host.toast());
        add.findViewById(R.id.area_chooser).performClick();
        pick(0); // 北京市
        pick(5); // 海淀区
        EditText street = add.findViewById(R.id.address_input);
        // Choosing province 0 and then district 5 fills the street input with both names.
        assertEquals("北京市海淀区", street.getText().toString());
        // append keeps the prefilled names, giving the full address checked later.
        street.append("中关村大街1号");
        ((EditText) add.findViewById(R.id.name_input)).setText("李四");
        ((EditText) add.findViewById(R.id.phone_input)).setText("13900000001");
        add.findViewById(R.id.save_button).performClick();
        assertTrue(add.isFinishing());

        // After the pause and resume the chooser shows the newly saved address; the test waits on
        // the list rather than expecting it at once.
        chooser.pause().resume();
        RecyclerView list = chooser.get().findViewById(R.id.address_list);
        Host.until(() -> Host.texts(list).contains("收货地址：北京市海淀区中关村大街1号"));
        chooser.get().findViewById(R.id.back).performClick();
        // Back with nothing chosen only toasts and keeps the chooser open.
        assertEquals("请选择收货地址", Host.toast());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        chooser.get().findViewById(R.id.back).performClick();
        // Once row 0 is chosen, back finishes the chooser.
        assertTrue(chooser.get().isFinishing());

        // The chooser's result code and intent are handed to the buy screen through receiveResult,
        // matched by the original request intent.
        shadowOf(buy).receiveResult(chooseIntent, shadowOf(chooser.get()).getResultCode(), shadowOf(chooser.get()).getResultIntent());
        assertTrue(Host.texts(buy.getWindow().getDecorView()).containsAll(List.of("收件人：李四", "电话：13900000001")));
        // Choosing an address also stores it as the last address.
        assertEquals("北京市海淀区中关村大街1号", StorageUtils.getLastAddress().detailAddress);
    }

    @Test
    public void expressListsItsTracesNewestFirst() {
        Activity express = Robolectric.buildActivity(ExpressActivity.class, new Intent()
                .putExtra("expcode", "SF").putExtra("expno", "SF1234567890")).setup().get();
        Host.until(() -> Host.texts(express.getWindow().getDecorView()).contains("已签收"));
        List<String> texts = Host.texts(express.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("SF:SF1234567890", "上海市", "深圳市")));
        // indexOf compares positions in view order: the signed-for trace comes before the pick-up,
        // so the newest is first.
        assertTrue(texts.indexOf("快件已签收") < texts.indexOf("顺丰速运 已收取快件"));

        // The number SF0 gets no traces, so the screen only toasts.
        Robolectric.buildActivity(ExpressActivity.class, new Intent().putExtra("expcode", "SF").putExtra("expno", "SF0")).setup();
        Host.until(() -> "暂无快递信息".equals(Host.toast()));
    }

    /** Opens the mall, taps a prize row and gives the product that the row hands on. */
    private static Product mallProduct(int row) {
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        RecyclerView list = mall.findViewById(R.id.recycleview);
        // Waits until the row has a view holder, since the list fills asynchronously.
        Host.until(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent detail = shadowOf(mall).getNextStartedActivity();
        // Every row tapped here must open the detail in points mode.
        assertTrue(detail.getBooleanExtra("jifen", false));
        return detail.getParcelableExtra("product");
    }

    private static BuyActivity buy(Product prize) {
        // Builds BuyActivity with the prize as its "product" extra.
        return Robolectric.buildActivity(BuyActivity.class, new Intent().putExtra("product", prize)).setup().get();
    }

    private static Address address(String name, String tell, String detail) {
        // Only name, phone and detail address are set; the tests read nothing else.
        Address a = new Address();
        a.name = name;
        a.tell = tell;
        a.detailAddress = detail;
        return a;
    }

    /** Taps an item of the address picker's list that is showing. */
    private static void pick(int item) {
        // Area steps open one dialog after another, so each pick waits for the latest dialog to be
        // showing.
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker is an AlertDialog list, so the item is clicked through its ListView.
        shadowOf(((AlertDialog) dialog).getListView()).performItemClick(item);
        // Waiting for the dismissal keeps the next pick() from clicking the old dialog.
        Host.until(() -> !dialog.isShowing());
    }
}

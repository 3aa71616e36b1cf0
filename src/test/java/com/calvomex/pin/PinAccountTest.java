/*
 * Drives the pin shop's 我的 tab and the account screens it opens, using PinScreens' open and texts
 * helpers, StorageUtils for the stored phone and StubServer for failures. userTab opens
 * PinMainActivity and selects the fourth tab. tap clicks an entry and builds the screen it
 * started. bind walks the bind-phone screen and, when it succeeds, passes its result back to the
 * shop so the tab shows the bound account. The tests share the stub's account data: phones,
 * balances, orders, apprentices and invite codes. One test changes the team through the API in the
 * middle of the test.
 */
package com.calvomex.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.pin.bean.PinProduct;
import com.calvomex.pin.ui.PinAccountActivity;
import com.calvomex.pin.ui.PinBindMobileActivity;
import com.calvomex.pin.ui.PinMainActivity;
import com.calvomex.pin.ui.PinOrderActivity;
import com.calvomex.pin.ui.PinProductDetailActivity;
import com.calvomex.pin.ui.PinRebateDescActivity;
import com.calvomex.pin.ui.PinTeamActivity;
import com.calvomex.pin.ui.fragment.PinUserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** The pin rebate account, from the shop's 我的 tab (bind phone, balances, orders, team, master's code). */
@RunWith(RobolectricTestRunner.class)
public class PinAccountTest extends PinScreens {
    /**
     * Set by userTab; tap and bind read started activities from it, so userTab must run before
     * either of them.
     */
    private PinMainActivity shop;

    /** Opens the shop on its 我的 tab, for the phone bound earlier (none: null), once the shop has read its user. */
    private View userTab(String phone) {
        if (phone != null) {
            // The phone is stored before the shop opens so the shop reads it at start; with null
            // nothing is written.
            StorageUtils.put("pin_mobile", phone);
        }
        shop = open(PinMainActivity.class, null);
        // With no phone, only the fragment's view is awaited, since pinUser stays null until a
        // bind.
        Host.until(() -> PinUserFragment.getInstance().getView() != null
                && (phone == null || App.getInstance().pinUser != null));
        // Index 3 is the fourth tab, 我的.
        shopTabs(shop).getTabAt(3).select();
        return PinUserFragment.getInstance().getView();
    }

    /** Taps an entry of the 我的 tab and opens the screen it starts. */
    private <T extends android.app.Activity> T tap(int entry, Class<T> screen) {
        // The entry is looked up in the same fragment instance that userTab returned.
        PinUserFragment.getInstance().getView().findViewById(entry).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        // Fails if the entry starts a different screen than expected, for example the bind screen
        // when no phone is bound.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the started intent, so it receives the shop's extras.
        return open(screen, next);
    }

    /** On the bind screen: types the phone, taps 绑定 (a first tap only warns) and hands the result back to the shop. */
    private PinBindMobileActivity bind(String phone) {
        PinBindMobileActivity bind = tap(R.id.account, PinBindMobileActivity.class);
        ((EditText) bind.findViewById(R.id.mobile_edit)).setText(phone);
        bind.findViewById(R.id.bind_button).performClick();
        // A valid number first shows only this warning; the second tap sends the bind.
        assertEquals("请确认绑定的支付宝手机号正确，手机号错误将无法获得返利", Host.toast());
        bind.findViewById(R.id.bind_button).performClick();
        // Waits for whichever comes first: success, which finishes the screen, or the failure
        // toast.
        Host.until(() -> bind.isFinishing() || "登录失败，请重试".equals(Host.toast()));
        if (bind.isFinishing()) {
            // Hands the shop the bind screen's result code, matched by the intent the shop started
            // it with; no data is returned.
            shadowOf(shop).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), null);
        }
        // Returned so callers can check isFinishing to tell a failed bind from a successful one.
        return bind;
    }

    @Test
    public void bindingAPhoneShowsTheAccountsBalances() {
        View user = userTab(null);
        assertTrue(texts(user).contains("点击绑定手机号"));
        bind("13900000001");
        assertEquals("13900000001", StorageUtils.getWithDefault("pin_mobile", ""));
        // The invite code 800001 belongs to this phone in the stub's data.
        assertTrue(texts(user).containsAll(List.of("13900000001", "我的邀请码：800001")));

        PinAccountActivity account = tap(R.id.account, PinAccountActivity.class);
        // The balances arrive asynchronously, so the test waits until all three show.
        Host.until(() -> texts(account.getWindow().getDecorView()).containsAll(List.of("8.00", "3.20", "0.50")));
        account.findViewById(R.id.withDraw).performClick();
        // Only the start of the toast is fixed, so the assertion checks just its prefix.
        assertTrue(Host.toast().startsWith("已复制客服微信号到剪切板"));
    }

    @Test
    public void accountEntriesWaitForABoundPhoneAndABindMustPass() {
        userTab(null);
        // Each entry, without a bound phone, starts the bind screen. Taking the started intent
        // each time keeps the entries' checks apart.
        for (int entry : new int[] {R.id.account, R.id.team, R.id.master, R.id.user_name}) {
            PinUserFragment.getInstance().getView().findViewById(entry).performClick();
            assertEquals(PinBindMobileActivity.class.getName(),
                    shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        }
        // The rebate notes open without a bound phone.
        assertTrue(texts(tap(R.id.rebate_desc, PinRebateDescActivity.class).getWindow().getDecorView()).contains("返利须知"));

        PinBindMobileActivity bind = tap(R.id.account, PinBindMobileActivity.class);
        ((EditText) bind.findViewById(R.id.mobile_edit)).setText("1390000");
        bind.findViewById(R.id.bind_button).performClick();
        // A seven-digit number is refused on the first tap with this toast, instead of the warning
        // a valid number gets.
        assertEquals("手机号不合法，请重试。如果手机号正确，请联系客服解决", Host.toast());
        // The profile call fails once, so the bind screen stays open and no pin user is set.
        StubServer.failNext("api/pin/v1/profile", 1);
        assertFalse(bind("13900000001").isFinishing());
        assertNull(App.getInstance().pinUser);
        assertTrue(texts(PinUserFragment.getInstance().getView()).contains("点击绑定手机号"));
    }

    @Test
    public void ordersOfMeAndOfMyApprentices() {
        // A stored phone lets the tab load pinUser without going through a bind.
        userTab("13900000001");
        PinAccountActivity account = tap(R.id.account, PinAccountActivity.class);
        account.findViewById(R.id.orders).performClick();
        PinOrderActivity orders = open(PinOrderActivity.class, shadowOf(account).getNextStartedActivity());
        // Both pages' texts are checked together, since the pager keeps the 我的订单 and 徒弟订单
        // fragments in the screen's view.
        Host.until(() -> texts(orders.getWindow().getDecorView()).containsAll(List.of("返利订单", "我的订单", "徒弟订单", "纯棉印花连衣裙",
                "夏季冰丝防晒衣", "付款：29.90元", "预返1.20元", "已成团", "付款：49.00元", "已支付")));
        // an order opens its product's page
        View mine = ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.view_pager)).getAdapter()).getItem(0).getView();
        // The first page's single order row must be laid out before it can be clicked.
        Host.until(() -> ((RecyclerView) mine.findViewById(R.id.recycleView)).getChildCount() == 1);
        ((RecyclerView) mine.findViewById(R.id.recycleView)).getChildAt(0).performClick();
        Intent product = shadowOf(orders).getNextStartedActivity();
        assertEquals(PinProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The order's product reaches the detail screen as a PinProduct in the "bean" extra, with
        // pid 3001.
        assertEquals(3001, ((PinProduct) product.getParcelableExtra("bean")).pid);
    }

    @Test
    public void ordersTellNoneOrFailureAndRetry() {
        // Two failures, enough for the first load of each of the two order pages.
        StubServer.failNext("api/pin/v1/order", 2);
        // The phone is set directly because this order screen is opened without the shop.
        App.getInstance().pinMobile = "13900000002";
        PinOrderActivity orders = open(PinOrderActivity.class, null);
        ViewPager pages = orders.findViewById(R.id.view_pager);
        View mine = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        View apprentices = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        Host.until(() -> texts(mine).contains("网络不给力，点击重试") && texts(apprentices).contains("网络不给力，点击重试"));
        mine.findViewById(R.id.retry).performClick();
        apprentices.findViewById(R.id.retry).performClick();
        // After the retries, my page shows its order and the apprentices' page shows its empty
        // state.
        Host.until(() -> texts(mine).contains("纯棉印花连衣裙") && texts(apprentices).contains("订单空空的"));
    }

    @Test
    public void teamListsApprenticesAndARefreshAddsTheNewOnesOnly() {
        // The team's first request fails, so the error view shows until retry.
        StubServer.failNext("api/pin/v1/team", 1);
        userTab("13900000001");
        PinTeamActivity team = tap(R.id.team, PinTeamActivity.class);
        Host.until(() -> texts(team.getWindow().getDecorView()).contains("网络不给力，点击重试"));
        team.findViewById(R.id.retry).performClick();
        Host.until(() -> texts(team.getWindow().getDecorView()).contains("13900000002"));
        // another phone names this user as its master meanwhile
        RetrofitClient.getInstance().createPinApiService()
                .updatePinProfile("{\"uid\":\"13900000005\",\"parentCode\":\"800001\"}").toBlocking().first();
        Host.pull(team.findViewById(R.id.refresh_layout));
        Host.until(() -> texts(team.getWindow().getDecorView()).contains("13900000005"));
        // The whole list in order shows that the refresh appended only the new apprentice and did
        // not repeat 13900000002.
        assertEquals(List.of("我的徒弟", "用户名", "本月预估贡献", "13900000002", "1.1", "13900000005", "0.0"),
                texts(team.getWindow().getDecorView()));
    }

    @Test
    public void mastersCodeIsCheckedAndBound() {
        userTab(null);
        bind("13900000003");
        PinUserFragment.getInstance().getView().findViewById(R.id.master).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.recommend_code);
        // Pairs of a code and its expected toast: empty, own code, unknown code, then one that is
        // accepted.
        for (String[] c : new String[][] {{"", "请填写好友的推荐码"}, {"800003", "不能推荐自己哦"}, {"899999", "邀请码不存在"},
                {"800001", "恭喜你，你有师傅啦，你购买的宝贝师傅都有提成哦"}}) {
            code.setText(c[0]);
            dialog.findViewById(R.id.view).performClick();
            // Each check answers asynchronously, so every code waits for its own toast before the
            // next one is typed.
            Host.until(() -> c[1].equals(Host.toast()));
        }
        // The dialog closes after the accepted code.
        assertFalse(dialog.isShowing());
        // Seen from the master's phone, the newly bound 13900000003 now appears in the team.
        App.getInstance().pinMobile = "13900000001";
        PinTeamActivity team = open(PinTeamActivity.class, null);
        Host.until(() -> texts(team.getWindow().getDecorView()).containsAll(List.of("13900000002", "13900000003")));
    }
}

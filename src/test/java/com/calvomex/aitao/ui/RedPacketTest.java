package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

/** Red packets from the 我的 tab's 红包 cell, binding the Alipay phone, the rules screen. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    private MainActivity main;

    @Before
    public void start() {
        main = UserCenter.open();
    }

    /** After 3 minutes of use: the day's activity dialog opens the red packet screen, which starts what it shows. */
    private RedPacketActivity openScreen() {
        App.getInstance().consumeTime = 3 * 60 * 1000 + 1;
        UserCenter.tap(main, "红包");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).containsAll(List.of("每日红包", "立即领取")));
        dialog.findViewById(R.id.confirm).performClick();
        return UserCenter.next(main, RedPacketActivity.class);
    }

    /** Taps 開 and waits for the toast it brings. */
    private String open(RedPacketActivity screen) {
        int before = Host.toasts().size();
        screen.findViewById(R.id.open).performClick();
        Host.until(() -> Host.toasts().size() > before);
        return Host.toast();
    }

    @Test
    public void openRedPacket() {
        UserCenter.login(main, "10001", "淘气包");
        RedPacketActivity screen = openScreen();
        RedPacketInfo rules = UserCenter.next(screen, RedPacketInfo.class);
        assertTrue(UserCenter.texts(rules).contains("红包领取须知"));
        assertEquals("1.88元红包已存入你的支付宝", open(screen));
        TextView amount = screen.findViewById(R.id.amount);
        assertEquals(View.VISIBLE, amount.getVisibility());
        assertEquals("1.88", amount.getText().toString());
        assertEquals(3.38f, App.getInstance().user.totalMoney, 0.001f);
        assertEquals("你已经领取红包了，明天再来吧，芝麻关门", open(screen));
    }

    /** The invite toast follows a return from sharing the packet, not a return from another screen such as the rules. */
    @Test
    public void inviteToastFollowsOnlyAShare() {
        UserCenter.login(main, "10001", "淘气包");
        ActivityController<RedPacketActivity> screen = Robolectric.buildActivity(RedPacketActivity.class).setup();
        screen.pause().resume();
        assertFalse(Host.toasts().contains(INVITED));
        AppScreens.tap(screen.get(), "分享给好友");
        screen.pause().resume();
        assertTrue(Host.toasts().contains(INVITED));
    }

    private static final String INVITED = "邀请好友成功，获得一次红包领取机会哦";

    /** The rules show once; the server gives one packet a day; a failing network is told. */
    @Test
    public void oncePerDay() {
        UserCenter.login(main, "10001", "淘气包");
        UserCenter.next(openScreen(), RedPacketInfo.class);
        assertEquals("1.88元红包已存入你的支付宝", open(openScreen()));
        RedPacketActivity again = openScreen();
        assertNull(shadowOf(again).getNextStartedActivity());
        StubServer.failNext("v1/open_red_packet", 1);
        assertEquals("网络异常，请重试", open(again));
        assertEquals("今天已经领取过红包了，明天再来吧", open(again));
    }

    /** Gates of the 红包 cell: 3 minutes of use, then a guest logs in before the dialog. */
    @Test
    public void gates() {
        UserCenter.tap(main, "红包");
        assertEquals("使用App超过3分钟才能领取红包哦...", Host.toast());
        assertNull(ShadowDialog.getLatestDialog());
        AlibcLogin.setSession(new Session("淘气包", "", "10001", "open10001"));
        App.getInstance().consumeTime = 3 * 60 * 1000 + 1;
        UserCenter.tap(main, "红包");
        Host.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("10001", App.getInstance().user.uid);
    }

    /** Without a bound phone the screen sends the user to bind one (11 digits, confirmed once); then it opens. */
    @Test
    public void bindPhone() {
        UserCenter.login(main, "10002", "小蜜蜂");
        RedPacketActivity screen = openScreen();
        UserCenter.next(screen, RedPacketInfo.class); // on top of the binding screen
        BindMobileActivity bind = UserCenter.next(screen, BindMobileActivity.class);
        assertEquals("请先绑定支付宝手机号", open(screen));
        EditText mobile = bind.findViewById(R.id.mobile_edit);
        mobile.setText("1380000");
        bind.findViewById(R.id.bind_button).performClick();
        assertEquals("手机号不合法，请重试。如果手机号正确，请联系客服解决", Host.toast());
        mobile.setText("13800000002");
        bind.findViewById(R.id.bind_button).performClick();
        assertEquals("请确认绑定的支付宝手机号正确，手机号错误将无法获得红包奖励", Host.toast());
        View loading = bind.findViewById(R.id.loading_layout);
        assertEquals(View.GONE, loading.getVisibility());
        StubServer.failNext("v1/mobile", 1);
        bind.findViewById(R.id.bind_button).performClick();
        Host.until(() -> "网络异常，请重试".equals(Host.toast()));
        assertEquals(View.GONE, loading.getVisibility());
        bind.findViewById(R.id.bind_button).performClick();
        Host.until(bind::isFinishing);
        assertEquals("支付宝账号绑定成功", Host.toast());
        assertEquals("13800000002", App.getInstance().mobile);
        assertEquals("1.88元红包已存入你的支付宝", open(screen));
    }
}

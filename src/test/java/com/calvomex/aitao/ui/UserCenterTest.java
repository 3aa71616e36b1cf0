package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.utils.StorageUtils;
import com.tencent.bugly.beta.Beta;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 16 and 20-24 of the 我的 tab: login/logout, invites, cart, rating, update check, support. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private MainActivity main;

    @Before
    public void start() {
        main = UserCenter.open();
    }

    @After
    public void noShares() {
        // Clears the share result so one test's share outcome can't leak into the next.
        ShareAction.setResult(null);
    }

    /** 16: the 登录 cell signs in the Taobao account, the server's user is kept; 退出 shows the guest again. */
    @Test
    public void loginAndLogout() {
        assertTrue(UserCenter.texts(main).contains("游客"));
        // The session must exist before the tap; without one the login fails (see loginFailures).
        AlibcLogin.setSession(new Session("淘气包", "http://imgcdn.example/u/10001.png", "10001", "open10001"));
        UserCenter.tap(main, "登录");
        Host.until(() -> App.getInstance().user != null);
        assertTrue(UserCenter.texts(main).containsAll(List.of("淘气包", "退出", "我的推荐码", "100001")));
        // The mobile and recommend code come from the server's user data for this uid.
        assertEquals("13800000001", App.getInstance().mobile);
        // The uid is persisted in storage as well as kept in memory.
        assertEquals("10001", StorageUtils.getWithDefault("uid", null));
        UserCenter.tap(main, "我的推荐码");
        assertEquals("你的推荐码是：100001", Host.toast());
        UserCenter.login(main, "10002", "小蜜蜂"); // another account, through the avatar
        Host.until(() -> UserCenter.texts(main).containsAll(List.of("小蜜蜂", "100002")));
        // Switching accounts replaces the earlier user's recommend code.
        assertFalse(UserCenter.texts(main).contains("100001"));

        UserCenter.tap(main, "退出");
        List<String> texts = UserCenter.texts(main);
        assertTrue(texts.containsAll(List.of("游客", "登录")));
        assertFalse(texts.contains("我的推荐码"));
        assertEquals("切换淘宝账号请在淘宝应用内切换哦", Host.toast());
    }

    /** 16: no account signed in, or the server failing the sync, leaves the guest logged out. */
    @Test
    public void loginFailures() {
        UserCenter.tap(main, "登录");
        assertEquals("登录失败", Host.toast());
        AlibcLogin.setSession(new Session("淘气包", "", "10001", "open10001"));
        stubserver.StubServer.failNext("v1/userinfo", 1);
        main.findViewById(R.id.user_profile).performClick();
        Host.until(() -> "同步用户信息异常，请重试".equals(Host.toast()));
        assertNull(App.getInstance().user);
        assertTrue(UserCenter.texts(main).contains("登录"));
    }

    /** The entries that need a user: each tells the guest to log in and opens nothing. */
    @Test
    public void guestIsAskedToLogIn() {
        main.findViewById(R.id.order_tmall).performClick();
        assertEquals("登录后才能查看订单哦...", Host.toast());
        UserCenter.tap(main, "邀请码");
        assertEquals("请登录...", Host.toast());
        UserCenter.tap(main, "邀请好友");
        assertEquals("请登录后再邀请好友哦~~", Host.toast());
        UserCenter.tap(main, "给个评分");
        assertEquals("五星好评截图给客服，将获得一次红包领取机会", Host.toast());
        // Neither a screen nor a dialog was opened by any of the guest's taps.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** 20: a friend's invite code is accepted once; own, unknown and second codes are refused. */
    @Test
    public void inviteCode() {
        UserCenter.login(main, "10002", "小蜜蜂");
        assertEquals(List.of("不能推荐自己哦"), invite("100002"));
        assertEquals(List.of("邀请码为数字哦，请重新填写"), invite("abc"));
        assertEquals(List.of("您邀请的好友不存在，请检查邀请码是否正确~"), invite("999999"));
        assertEquals(List.of("邀请成功,您将获得3次红包领取机会~"), invite("100001"));
        // A successful code closes the dialog, so the next invite() reopens it through the cell.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("您已经填写过推荐好友啦~"), invite("100001"));
    }

    /** Enters the code in the invite dialog of the 邀请码 cell; the toasts it brings. */
    private List<String> invite(String code) {
        // Refused codes keep the dialog open; it is reopened only after it closed.
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            UserCenter.tap(main, "邀请码");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        int before = Host.toasts().size();
        ((EditText) dialog.findViewById(R.id.recommend_code)).setText(code);
        dialog.findViewById(R.id.view).performClick();
        Host.until(() -> Host.toasts().size() > before);
        // Only the toasts brought by this code.
        return Host.toasts().subList(before, Host.toasts().size());
    }

    /** 20: 邀请好友 shares the generated invite image. */
    @Test
    public void shareInvite() {
        UserCenter.login(main, "10001", "淘气包");
        // Makes ShareAction report success on WEIXIN, which brings the 分享成功 toast.
        ShareAction.setResult(SHARE_MEDIA.WEIXIN);
        UserCenter.tap(main, "邀请好友");
        Host.until(() -> Host.toasts().contains("分享成功"));
        assertTrue(Host.toasts().containsAll(List.of("正在生成分享图片", "分享开始")));
    }

    /** 21: 购物车 hands the Taobao cart to the trade SDK, whose outcome the app reports. */
    @Test
    public void cart() {
        // Cleared so the callback checked below is the one this tap registered.
        AlibcTrade.lastCallback = null;
        UserCenter.tap(main, "购物车");
        // A cancelled trade, code -1, is reported as 支付失败.
        AlibcTrade.lastCallback.onFailure(-1, "cancelled");
        assertEquals("支付失败", Host.toast());
    }

    /** 22: the logged-in user goes to the app's page in the market; back in the app the comment red packet opens, once. */
    @Test
    public void rateApp() {
        // Only activity type 101 opens the comment red packet on the return.
        App.getInstance().config.activity.type = 101; // the server's activity: the comment red packet
        UserCenter.login(main, "10001", "淘气包");
        UserCenter.tap(main, "给个评分");
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.calvomex.aitao", market.getDataString());
        // Pausing and resuming stand for leaving for the market and coming back.
        UserCenter.shell.pause().resume();
        RedPacketActivity packet = UserCenter.next(main, RedPacketActivity.class);
        assertEquals(101, packet.getIntent().getIntExtra("type", 0));
        UserCenter.next(packet, RedPacketInfo.class);
        packet.findViewById(R.id.open).performClick();
        // The flag is cleared once the packet is opened, so a later return opens nothing.
        Host.until(() -> !App.getInstance().showCommentRedPacket);
        assertTrue(Host.toasts().contains("1.88元红包已存入你的支付宝"));
        // A second return starts no further red packet screen.
        UserCenter.shell.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** 23: 检查更新 asks Bugly's upgrade check, which reports there is no newer version. */
    @Test
    public void upgradeCheck() {
        UserCenter.tap(main, "检查更新");
        Host.until(() -> ShadowToast.showedToast(Beta.strToastYourAreTheLatestVersion));
    }

    /** 24: 联系客服 opens the QQ chat with the support account. */
    @Test
    public void contactSupport() {
        UserCenter.tap(main, "联系客服");
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", chat.getDataString());
    }
}

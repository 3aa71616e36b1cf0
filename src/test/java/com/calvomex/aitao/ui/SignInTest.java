package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.webkit.WebView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The constellation sign-in page; its web page asks for the sign's lucky number, which is added as coins. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        Host.serve();
        Host.loadConfig();
        AlibcLogin.setSession(null);
        // The page's loading spinner turns until the web page finishes, which no page does in the host; the looper
        // would play its 100 minutes frame by frame. Animators end at once at scale 0.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
    }

    @Test
    public void signInAddsTheLuckyNumberOnceADay() {
        Host.signIn("10001"); // 120 coins
        tapSign();
        Host.until(() -> Host.toast() != null && Host.toast().matches("今日获得\\d枚幸运币"));
        int lucky = Integer.parseInt(Host.toast().replaceAll("\\D", ""));
        assertEquals(120 + lucky, App.getInstance().user.score);

        tapSign();
        Host.until(() -> "今天已经签到了哦，明天再来吧~".equals(Host.toast()));
        assertTrue(App.getInstance().user.sign);
        assertEquals(120 + lucky, App.getInstance().user.score);
    }

    @Test
    public void signInWithoutAUserFails() {
        tapSign();
        Host.until(() -> "签到异常，请重试".equals(Host.toast()));
    }

    /** Opens the page and plays its request for a sign's lucky number, which the page's client answers. */
    private static void tapSign() {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        WebView web = sign.findViewById(R.id.web_view);
        assertEquals(App.getInstance().config.signUrl, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web,
                "https://activity.m.duiba.com.cn/signactivity/constellation?constellationType=%E7%99%BD%E7%BE%8A%E5%BA%A7");
    }
}

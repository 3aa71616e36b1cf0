package com.calvomex.aitao.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The women's channel, from the app's server or, in the server's local mode, from the alimama pages. */
public class WomenTest extends AppScreens {
    private static WomenActivity women() {
        return (WomenActivity) open(intent(WomenActivity.class).putExtra("title", "女装尖货"), "高腰A字半身裙");
    }

    /** The first tab, 连衣裙, lists its own products only. */
    private static void assertDresses(WomenActivity women) {
        List<String> dresses = page(women.getSupportFragmentManager());
        assertTrue(dresses.contains("法式碎花雪纺连衣裙"));
        assertFalse(dresses.contains("纯棉宽松短袖T恤"));
    }

    @Test
    public void serverChannel() {
        WomenActivity women = women();
        assertTrue(texts(women).containsAll(Arrays.asList("女装尖货", "连衣裙", "T恤", "裤装")));
        assertFalse(texts(women).contains("全部"));
        assertDresses(women);
    }

    @Test
    public void onDeviceChannelFallsBackToServerCategories() {
        App.getInstance().config.isUseLocal = true;
        WomenActivity women = women();
        assertTrue(texts(women).containsAll(Arrays.asList("连衣裙", "T恤", "裤装", "全部")));
        assertDresses(women);

        StubServer.failNext("nzjh.json", 1); // the categories' page fails: the server's are shown
        women = women();
        assertFalse(texts(women).contains("全部"));
        assertDresses(women);
    }
}

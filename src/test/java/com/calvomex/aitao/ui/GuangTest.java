/*
 * Tests the 逛逛 tab: its first feature shows the editor's picks, zones and brand strips. A zone or
 * brand opens a screen of only its products. Another feature shows only its own zones and brands.
 * A failed features request shows a retry view that loads them.
 */
package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.fragment.TabGuangFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** The discovery tab 逛逛, its zone categories and brand strips. */
public class GuangTest extends AppScreens {
    @Test
    public void discoveryTabOpensZonesAndBrands() {
        main.findViewById(R.id.play).performClick();
        waitFor(main, "蓝牙降噪耳机");
        // Reads only the feature page the user sees, from the tab's child fragment manager.
        List<String> picks = page(TabGuangFragment.getInstance().getChildFragmentManager());
        assertTrue(texts(main).containsAll(Arrays.asList("小编精选", "时尚")));
        assertTrue(picks.containsAll(Arrays.asList("夏日穿搭", "零食小铺", "零食", "美妆", "美妆旗舰店 补水季",
                "松鼠零食铺 吃货节", "法式碎花雪纺连衣裙")));
        // 美妆 is counted exactly once, so the editor's recommendations are not shown twice.
        assertEquals(1, Collections.frequency(picks, "美妆")); // the editor's recommendations, once

        tap(main, "夏日穿搭");
        // The zone lists its own products; a product of 零食小铺 must not appear.
        List<String> zone = texts(next("复古水洗牛仔外套"));
        assertTrue(zone.containsAll(Arrays.asList("夏日穿搭", "法式碎花雪纺连衣裙", "高腰A字半身裙")));
        assertFalse(zone.contains("手撕面包早餐整箱")); // in 零食小铺

        tap(main, "美妆旗舰店 补水季");
        List<String> brand = texts(next("丝绒哑光口红"));
        assertTrue(brand.toString(), brand.containsAll(Arrays.asList("美妆旗舰店 补水季", "玻尿酸补水保湿面膜20片")));

        // Switching to 时尚 shows that feature's own zones and brands; 零食小铺 and the editor's 美妆 are
        // absent.
        tap(main, "时尚"); // another feature: its own zones and brands, no editor's recommendations
        waitFor(main, "运动服饰馆 全场满199减30");
        List<String> fashion = page(TabGuangFragment.getInstance().getChildFragmentManager());
        assertTrue(fashion.containsAll(Arrays.asList("夏日穿搭", "高腰A字半身裙")));
        assertFalse(fashion.contains("零食小铺"));
        assertFalse(fashion.contains("美妆"));
    }

    @Test
    public void failedFeaturesShowRetryThatLoads() {
        // One failure of the features request shows the retry text, and a single retry loads the
        // tab.
        StubServer.failNext("/v2/foryou", 1);
        main.findViewById(R.id.play).performClick();
        waitFor(main, "网络不给力，点击重试");
        retry(main.getWindow().getDecorView());
        waitFor(main, "蓝牙降噪耳机");
    }
}

/*
 * Tests of RankActivity in its two modes through the AppScreens helpers: type 0 with its title
 * shows the 9.9 deals, category tabs and the nine-ad header, and type 1 shows the daily ranking. A
 * queued failure of the rank categories shows retry, and retrying loads the tabs.
 */
package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The rankings and 9.9 deals, tabs by category, the nine-ad header on the deals' first tab. */
public class RankTest extends AppScreens {
    /**
     * Opens RankActivity with the type and title extras, waits for the given text and casts the
     * result.
     */
    private static RankActivity rank(int type, String title, String shown) {
        return (RankActivity) open(intent(RankActivity.class).putExtra("type", type).putExtra("title", title), shown);
    }

    @Test
    public void dealsAndRankingByCategory() {
        RankActivity deals = rank(0, "特价好货", "9块9专区");
        waitFor(deals, "冷萃咖啡液12颗");
        List<String> all = page(deals.getSupportFragmentManager());
        assertTrue(texts(deals).containsAll(Arrays.asList("特价好货", "全部", "服饰", "美食")));
        assertTrue(all.containsAll(Arrays.asList("共2件 >", "不锈钢保温杯500ml", "法式碎花雪纺连衣裙", "麦饭石不粘锅炒锅")));
        // The nuts item belongs to the ranking list, not to the deals.
        assertFalse(all.contains("每日坚果混合果仁30包")); // ranked in the other list
        tap(deals, "9块9专区");
        // The 9.9 header opens WebViewActivity with its page URL as the "url" extra.
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://tao.example/9k9.html", web.getStringExtra("url"));

        RankActivity ranking = rank(1, "今日排行榜", "20000毫安快充充电宝");
        List<String> first = page(ranking.getSupportFragmentManager());
        assertTrue(texts(ranking).containsAll(Arrays.asList("全部", "居家", "数码")));
        assertTrue(first.containsAll(Arrays.asList("每日坚果混合果仁30包", "泰国乳胶枕头一对")));
        assertFalse(first.contains("9块9专区")); // the nine ads head the deals only
    }

    @Test
    public void failedCategoriesShowRetryThatLoads() {
        // One failure of the categories leaves the screen showing the retry text instead of tabs.
        StubServer.failNext("/v1/rank", 1);
        Activity ranking = rank(1, "今日排行榜", "网络不给力，点击重试");
        retry(ranking.getWindow().getDecorView());
        waitFor(ranking, "数码");
    }
}

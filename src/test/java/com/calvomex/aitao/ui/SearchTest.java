/*
 * Drives the search screen opened from the main screen's title bar, using the AppScreens helpers
 * (next, tap, waitFor, texts, drag, retry, started) against the data StubServer serves. Before
 * each test, openSearch taps the title bar's search view and takes the screen that tap starts,
 * passing next a product title the new screen is expected to show. find types a keyword, taps 搜索,
 * waits for one expected text and returns a single snapshot of the screen's texts for the caller
 * to check. Within a test the steps depend on each other: each search replaces the list the
 * previous one left. StubServer.failNext makes the next calls to a path fail, for the failure and
 * on-device cases.
 */
package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Search from the title bar: recommendations, hot tags, categories, keyword and coupon-only search. */
public class SearchTest extends AppScreens {
    /**
     * Set again before each test by openSearch; every helper call acts on this screen.
     */
    private SearchActivity search;

    @Before
    public void openSearch() {
        // The search view is looked up inside layout_title, so the tap lands on the title bar's
        // own search view.
        main.findViewById(R.id.layout_title).findViewById(R.id.search).performClick();
        search = (SearchActivity) next("法式碎花雪纺连衣裙");
    }

    /**
     * Returns the screen's texts only after the expected text shows, so the list reflects the
     * finished search.
     */
    private List<String> find(String keyword, String shown) {
        ((EditText) search.findViewById(R.id.content)).setText(keyword);
        tap(search, "搜索");
        waitFor(search, shown);
        return texts(search);
    }

    @Test
    public void tagsCategoriesKeywordAndCouponSearch() {
        // Hot tags, categories and the coupon center all show before any search is made.
        assertTrue(texts(search).containsAll(Arrays.asList("热门搜索", "连衣裙", "面膜", "每日红包", "女装", "居家", "领券中心")));
        tap(search, "女装");
        // A category tap starts MainCategoryActivity and passes the category's name in the "text"
        // extra.
        Intent category = started();
        assertEquals(MainCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("女装", category.getStringExtra("text"));
        tap(search, "领券中心");
        assertEquals("http://tao.example/coupon.html", started().getStringExtra("url"));

        drag(search.findViewById(R.id.recommend_recycleview)); // at the end: the next page
        waitFor(search, "蓝牙降噪耳机");

        tap(search, "连衣裙"); // a hot tag
        // The recommendation item disappearing shows that the tag's results replaced the
        // recommendations; the dress still listed shows that the tag matched it.
        Host.until(() -> !texts(search).contains("高腰A字半身裙"));
        assertTrue(texts(search).contains("法式碎花雪纺连衣裙"));

        List<String> found = find("面", "氨基酸温和洗面奶");
        assertTrue(found.containsAll(Arrays.asList("手撕面包早餐整箱", "玻尿酸补水保湿面膜20片")));
        // The dress from the tag search is gone, so a keyword search replaces the list instead of
        // adding to it.
        assertFalse(found.contains("法式碎花雪纺连衣裙"));

        search.findViewById(R.id.coupon_search).performClick();
        waitFor(search, "玻尿酸补水保湿面膜20片");
        assertFalse(texts(search).contains("氨基酸温和洗面奶")); // no coupon
        assertTrue(texts(search).contains("手撕面包早餐整箱"));
        tap(search, "搜索"); // the same keyword in the plain mode: the matches without a coupon come back
        waitFor(search, "氨基酸温和洗面奶");
    }

    @Test
    public void onDeviceSearchAsksAlimama() {
        App.getInstance().config.isSearchUseLocal = true; // the server's switch
        StubServer.failNext("/v2/search", 5); // its own search unused
        List<String> found = find("面", "氨基酸温和洗面奶");
        assertTrue(found.containsAll(Arrays.asList("手撕面包早餐整箱", "玻尿酸补水保湿面膜20片")));
        search.findViewById(R.id.coupon_search).performClick();
        waitFor(search, "玻尿酸补水保湿面膜20片");
        assertFalse(texts(search).contains("氨基酸温和洗面奶"));
    }

    @Test
    public void emptyKeywordNoMatchAndFailedSearch() {
        tap(search, "搜索");
        assertEquals("请输入宝贝关键字", Host.toast());

        // The no-match text includes its blank line, so it is matched as one whole string.
        find("火箭", "没有为您找到匹配的宝贝\n\n换个关键词或者缩短搜索词试试~");

        StubServer.failNext("/v2/search", 1);
        find("耳机", "网络不给力，点击重试");
        // The no-match view from the previous search must not stay up beside the error view.
        assertFalse(texts(search).contains("没有为您找到匹配的宝贝\n\n换个关键词或者缩短搜索词试试~"));
        // Retry reruns the last keyword, 耳机, so the earphones appear once the call succeeds.
        retry(search.getWindow().getDecorView());
        waitFor(search, "蓝牙降噪耳机");
    }
}

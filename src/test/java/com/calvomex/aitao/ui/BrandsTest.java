/*
 * Tests the 品牌 tab on the app started by AppScreens. The tab shows brand rows along with a
 * hot-brand header that comes from a separate request. A brand opens either its product list or a
 * web page, and 更多 > opens HotBrandActivity with one page per category. Failures of either request
 * are checked: a retry loads the brands, and the header is asked for again when the tab is shown
 * again.
 */
package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.BrandAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.ui.fragment.BrandFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The brands tab, its hot-brand header, the hot brands by category and a brand's products. */
public class BrandsTest extends AppScreens {
    /**
     * Waits for both a brand row and the header title, because the two arrive from different
     * requests.
     */
    private void openBrandsTab() {
        main.findViewById(R.id.brand).performClick();
        waitFor(main, "运动服饰馆 全场满199减30");
        waitFor(main, "品牌推荐"); // the hot-brand header, asked alongside
    }

    @Test
    public void brandsTabOpensHotBrandsAndBrands() {
        openBrandsTab();
        assertTrue(page(main.getSupportFragmentManager()).containsAll(Arrays.asList("品牌推荐", "每日坚果混合果仁30包",
                "美妆旗舰店 补水季", "松鼠零食铺 吃货节")));

        // next() opens whatever screen the tap started and waits for one of the brand's products;
        // the checks then show that only that brand's products are listed.
        tap(main, "运动服饰馆 全场满199减30");
        List<String> brand = texts(next("经典休闲帆布鞋"));
        assertTrue(brand.containsAll(Arrays.asList("运动服饰馆 全场满199减30", "运动速干短袖T恤", "复古水洗牛仔外套")));
        assertFalse(brand.contains("丝绒哑光口红"));

        // This brand opens WebViewActivity, whose url extra is the brand's own page.
        tap(main, "松鼠零食铺 吃货节"); // a brand with a page of its own
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://tao.example/brand9003.html", web.getStringExtra("url"));

        tap(main, "更多 >");
        // The hot-brand screen opens on its first category, so a 美妆 product is absent until 美妆 is
        // tapped.
        HotBrandActivity hot = (HotBrandActivity) next("手撕面包早餐整箱");
        FragmentManager pages = hot.getSupportFragmentManager();
        assertTrue(texts(hot).containsAll(Arrays.asList("大牌爆款", "热门", "美妆", "服饰")));
        assertFalse(page(pages).contains("氨基酸温和洗面奶"));
        tap(hot, "美妆");
        waitFor(pages, "氨基酸温和洗面奶");
        assertFalse(page(pages).contains("手撕面包早餐整箱"));
    }

    @Test
    public void aHeaderSetAgainShowsItsProductsAndEachBrandOnce() { // as when a second hot-brand reply comes in
        openBrandsTab();
        List<String> shown = page(main.getSupportFragmentManager());
        RecyclerView list = BrandFragment.getInstance().getView().findViewById(R.id.recycleview);
        ((BrandAdapter) list.getAdapter()).setHeaderProducts(RetrofitClient.getInstance().createJsonApiService()
                .getPreRecommendProducts("dapai_list", 1, 1).toBlocking().first().data);
        // Waits for the list to lay out again before comparing, so the comparison sees the new
        // binding.
        Host.until(() -> !list.isLayoutRequested());
        // The shown texts are exactly what they were, so a repeated header neither adds products
        // nor repeats brands.
        assertEquals(shown, page(main.getSupportFragmentManager()));
    }

    @Test
    public void failedBrandsShowRetryThatLoadsAndAFailedHeaderIsAskedAgainOnTheTabsNextVisit() {
        StubServer.failNext("v2/brand", 1);
        // Both the brand list and the header fail once: the retry brings the brands back, but not
        // the header.
        StubServer.failNext("v1/pre_recommend", 1);
        main.findViewById(R.id.brand).performClick();
        waitFor(main.getSupportFragmentManager(), "网络不给力，点击重试");
        retry(shown(main.getSupportFragmentManager()));
        waitFor(main, "运动服饰馆 全场满199减30");
        assertFalse(page(main.getSupportFragmentManager()).contains("品牌推荐"));
        // Leaving for the home tab and returning asks for the header again, and this time it
        // arrives.
        main.findViewById(R.id.main).performClick();
        main.findViewById(R.id.brand).performClick();
        waitFor(main.getSupportFragmentManager(), "品牌推荐");
    }

    @Test
    public void failedHotBrandsShowRetryThatLoads() {
        openBrandsTab();
        // Fails three requests, one per category page, so the page shown on opening shows the
        // retry view.
        StubServer.failNext("/v1/pre_recommend", 3); // the three categories' pages
        tap(main, "更多 >");
        HotBrandActivity hot = (HotBrandActivity) next("大牌爆款");
        waitFor(hot.getSupportFragmentManager(), "网络不给力，点击重试");
        retry(shown(hot.getSupportFragmentManager()));
        waitFor(hot.getSupportFragmentManager(), "手撕面包早餐整箱");
    }
}

/*
 * Opens each collection screen straight from an intent built from the loaded config or home
 * extras, and checks that each lists its own products and not another's. This covers a banner, a
 * topic bundle, a zone, a custom-ad album with category pages, and a custom-ad list. Also covered:
 * a zone restored with no config still lists and opens products, and failed list and banner
 * requests show a retry view that loads.
 */
package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvomex.aitao.Host;
import com.calvomex.aitao.bean.Product;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The banner, topic, zone and custom-ad collections list their products. */
public class CollectionsTest extends AppScreens {
    @Test
    public void collectionsListTheirProducts() {
        App app = App.getInstance();
        // The first banner from the config, handed over as the opener would; a product of the
        // second banner must not appear.
        List<String> banner = texts(open(intent(BannerActivity.class).putExtra("banner", app.config.banners.get(0)), "夏季焕新"));
        assertTrue(banner.containsAll(Arrays.asList("法式碎花雪纺连衣裙", "高腰A字半身裙", "手撕面包早餐整箱", "麦饭石不粘锅炒锅")));
        assertFalse(banner.contains("冷萃咖啡液12颗")); // in the second banner

        // A feed item built by hand with the topic fields the topic screen reads; count 3 matches
        // its three products.
        Product bundle = new Product(1002); // a feed item of 3 products
        bundle.topicId = 1;
        bundle.topicFrom = "home";
        bundle.count = 3;
        bundle.productTitle = "纯棉宽松短袖T恤";
        List<String> topic = texts(open(intent(TopicActivity.class).putExtra("product", bundle), "桌面收纳盒三件套"));
        assertTrue(topic.containsAll(Arrays.asList("纯棉宽松短袖T恤", "冰丝垂感阔腿裤")));

        // The zone id is put in as a long.
        List<String> zone = texts(open(intent(ZoneActivity.class).putExtra("tid", 1L), "夏日穿搭"));
        assertTrue(zone.containsAll(Arrays.asList("清爽一夏的穿搭灵感", "法式碎花雪纺连衣裙", "复古水洗牛仔外套")));

        CustomAdActivity album = (CustomAdActivity) open(intent(CustomAdActivity.class).putExtra("customAd", app.config.customAd), "玻尿酸补水保湿面膜20片");
        // Only the page shown is read: the album opens on its first category, so the second
        // category's lipstick is absent.
        List<String> first = page(album.getSupportFragmentManager());
        assertTrue(texts(album).containsAll(Arrays.asList("美妆节", "面膜", "口红")));
        assertTrue(first.contains("氨基酸温和洗面奶"));
        assertFalse(first.contains("丝绒哑光口红")); // the second category's

        // The second ad of the home page's extra sections opens a plain list of that ad's
        // products.
        List<String> list = texts(open(intent(CommProductListActivity.class).putExtra("customAd", app.other.mainOtherAd.ads.get(1)), "玻尿酸补水保湿面膜20片"));
        assertTrue(list.containsAll(Arrays.asList("面膜专场", "氨基酸温和洗面奶")));
        assertFalse(list.contains("丝绒哑光口红"));
    }

    @Test
    public void aListRestoredWithoutTheConfigShowsItsProductsAndOpensOne() { // as when the process is restarted on it
        // Fresh fragments keep the home tab from binding its feed while the config is cleared.
        Host.freshFragments(); // so no home tab is shown, nor binds its feed, meanwhile
        // Clearing the config imitates a process restarted on this screen, before any config has
        // loaded.
        App.getInstance().config = null;
        Activity zone = open(intent(ZoneActivity.class).putExtra("tid", 1L), "法式碎花雪纺连衣裙");
        // Tapping a row still starts the product detail screen without the config.
        tap(zone, "法式碎花雪纺连衣裙");
        assertEquals(ProductDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void failedListShowsRetryThatLoads() {
        // One failure makes the list show the retry text; the retry then loads it and the retry
        // text goes away.
        StubServer.failNext("/v1/ad", 1);
        Activity list = open(intent(CommProductListActivity.class).putExtra("customAd", App.getInstance().other.mainOtherAd.ads.get(1)), "网络不给力，点击重试");
        retry(list.getWindow().getDecorView());
        waitFor(list, "玻尿酸补水保湿面膜20片");
        assertFalse(texts(list).contains("网络不给力，点击重试"));

        // The same check for the banner screen's request.
        StubServer.failNext("/v1/banner", 1);
        Activity banner = open(intent(BannerActivity.class).putExtra("banner", App.getInstance().config.banners.get(0)), "网络不给力，点击重试");
        retry(banner.getWindow().getDecorView());
        waitFor(banner, "法式碎花雪纺连衣裙");
    }
}

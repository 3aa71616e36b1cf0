/*
 * Tests favourites and footprints, which are kept on the device, without the AppScreens base: each
 * test starts MainActivity itself and waits for the config. A product detail screen adds the
 * product to favourites and records a footprint. FavActivity and FooterActivity then list it and
 * open its detail again. With nothing stored, the lists show their empty tips.
 */
package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favourites (♥ on the detail, 心愿单) and footprints (我的足迹), kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @Before
    public void start() {
        Host.serve();
        // Host.refuseHttps is called before the app starts, for every test of this class.
        Host.refuseHttps();
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.until(() -> App.getInstance().config != null);
    }

    private static Activity list(Class<? extends Activity> screen, String text) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Matches the start of a text, so a row whose text begins with the title still counts.
        Host.until(() -> Host.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(text)));
        return activity;
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.recycleview);
    }

    @Test
    public void favouriteAndFootprintOfTheDetailAreListed() {
        Product product = new Product(1001);
        product.productTitle = "法式碎花雪纺连衣裙";
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(App.getInstance(), ProductDetailActivity.class).putExtra("product", product)).setup().get();
        // The ♥ is tapped only after the detail's web view has loaded a page.
        Host.until(() -> shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        detail.findViewById(R.id.fav).performClick();
        // The second tap is checked by the row count below: the product is listed once, not twice.
        detail.findViewById(R.id.fav).performClick();
        assertEquals("收藏成功", Host.toast());

        Activity fav = list(FavActivity.class, "法式碎花雪纺连衣裙");
        // The row shows the product's price with two decimals.
        assertTrue(Host.texts(fav.getWindow().getDecorView()).contains("129.00"));
        assertEquals(1, rows(fav).getChildCount()); // a second ♥ moves it to the front, once
        // Footprints are written off the main thread, so the test waits until they can be read
        // before opening their list.
        Host.until(() -> StorageUtils.getFootprints() != null); // written off the main thread
        Activity foot = list(FooterActivity.class, "法式碎花雪纺连衣裙");

        // a row opens the product's detail again
        rows(foot).getChildAt(0).performClick();
        Intent next = shadowOf(foot).getNextStartedActivity();
        assertEquals(1001, ((Product) next.getParcelableExtra("product")).productId);
    }

    @Test
    public void emptyListsShowTheirTips() {
        // With no favourites or footprints stored, each list shows its empty tip instead of rows.
        list(FavActivity.class, "购物车空空的");
        list(FooterActivity.class, "你还没有浏览商品哦");
    }
}

/*
 * Builds WebViewActivity the way the home page's ads do, passing the loaded config's ad, detail,
 * deal, id and new-web-view tag lists. The page is driven through the Robolectric shadow of the
 * system WebView that each X5 web view wraps. The activity's container holds a stack of web views,
 * and top() always reaches the last one, so client calls act on the page currently shown. The
 * tests check three things: item links and the JS bridge start ProductDetailActivity with the item
 * id; some links push a new web view that back pops and close finishes; pin-shop URLs are handed
 * off to PinWebViewActivity.
 */
package com.calvomex.aitao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Config;
import com.calvomex.aitao.bean.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** In-app web pages (X5 web views over the system one), their item links and the pin shop's web page. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Set by open; every other helper reads it, so open must run first in each test.
     */
    private WebViewActivity page;

    @Before
    public void start() {
        Host.serve();
        // MainActivity is built only so the app loads its config; open reads the tag lists from it
        // and needs it to be non-null.
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.until(() -> App.getInstance().config != null);
    }

    /** Opens a page as the home page's ads do, with the config's tag lists. */
    private void open(String url) {
        // The config's lists are copied into ArrayLists because putStringArrayListExtra accepts
        // only ArrayList.
        Config c = App.getInstance().config;
        Intent intent = new Intent(App.getInstance(), WebViewActivity.class).putExtra("url", url).putExtra("title", "领券中心")
                .putStringArrayListExtra("ads", new ArrayList<>(c.ads)).putStringArrayListExtra("tag", new ArrayList<>(c.detailTag))
                .putStringArrayListExtra("needDealTag", new ArrayList<>(c.needDealTag))
                .putStringArrayListExtra("idTag", new ArrayList<>(c.idTag))
                .putStringArrayListExtra("newWebView", new ArrayList<>(c.newWebViewTags)).putExtra("showClose", true);
        // setup runs create through resume, so the first URL has already been handed to the web
        // view when open returns.
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private ViewGroup stack() {
        // The container holds one web view per page opened, newest last.
        return page.findViewById(R.id.container);
    }

    /** The system web view inside the X5 one on top of the stack. */
    private WebView top() {
        // getView unwraps the X5 view to the system WebView that Robolectric shadows; an empty
        // stack would throw here.
        return (WebView) ((com.tencent.smtt.sdk.WebView) stack().getChildAt(stack().getChildCount() - 1)).getView();
    }

    private long openedItem() {
        // Takes the started intent off the queue, so a later call sees only the next start.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        return ((Product) next.getParcelableExtra("product")).productId;
    }

    @Test
    public void itemLinksAndTheJsBridgeOpenTheDetail() throws Exception {
        open("http://tao.example/coupon.html");
        assertEquals("http://tao.example/coupon.html", shadowOf(top()).getLastLoadedUrl());
        assertTrue(Host.texts(page.getWindow().getDecorView()).contains("领券中心"));
        // No real page loads, so onPageFinished is called by hand to trigger the script that hides
        // the ads.
        shadowOf(top()).getWebViewClient().onPageFinished(top(), "http://tao.example/coupon.html");
        assertEquals("javascript:hideAd();", shadowOf(top()).getLastLoadedUrl()); // ads hidden once loaded

        // True means the link was handled in the app. The item id 556677889900 is taken from the
        // id parameter, between spm and sku.
        assertTrue(shadowOf(top()).getWebViewClient().shouldOverrideUrlLoading(top(), "https://detail.tmall.com/item.htm?spm=a1&id=556677889900&sku=2"));
        assertEquals(556677889900L, openedItem());
        // An ordinary page link returns false and is left for the web view to load.
        assertFalse(shadowOf(top()).getWebViewClient().shouldOverrideUrlLoading(top(), "http://tao.example/coupon2.html"));

        Object bridge = shadowOf(top()).getJavascriptInterface("local_obj");
        // Calls the bridge method as the page's script would; setAccessible lets the call through
        // even when the bridge's class is not public.
        java.lang.reflect.Method show = bridge.getClass().getMethod("showItemId", String.class);
        show.setAccessible(true);
        show.invoke(bridge, "1005");
        // The string "1005" passed to the bridge becomes the product id 1005.
        assertEquals(1005, openedItem());
    }

    @Test
    public void newPagesStackAndBackAndCloseLeave() {
        open("http://tao.example/coupon.html");
        // This link returns true and is loaded in a second web view pushed onto the stack, not in
        // the first one.
        assertTrue(shadowOf(top()).getWebViewClient().shouldOverrideUrlLoading(top(), "https://jupage.taobao.com/wow/a"));
        assertEquals(2, stack().getChildCount());
        assertEquals("https://jupage.taobao.com/wow/a", shadowOf(top()).getLastLoadedUrl());
        // Back pops the top web view while another remains below it, so the activity stays open.
        page.findViewById(R.id.back).performClick();
        assertEquals(1, stack().getChildCount());
        assertFalse(page.isFinishing());
        // Close finishes the activity even though one web view is still on the stack.
        page.findViewById(R.id.close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pinShopPagesOpenInThePinWebView() {
        open("https://a.toutiaonanren.com/shop/index.html");
        // The activity finishes during setup itself and starts the pin screen with the same URL.
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        PinWebViewActivity pin = Robolectric.buildActivity(PinWebViewActivity.class, next).setup().get();
        ViewGroup container = pin.findViewById(R.id.container);
        // The pin screen's first child is the X5 view whose system view loads that URL.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) container.getChildAt(0)).getView();
        assertEquals("https://a.toutiaonanren.com/shop/index.html", shadowOf(web).getLastLoadedUrl());
    }
}

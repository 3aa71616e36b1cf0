/*
 * Hosts a stack of X5 WebViews that browse coupon and shopping pages and divert product links to
 * ProductDetailActivity. onCreate reads URL lists from the intent, appends built-in entries and
 * opens the first WebView. PageClient then checks each navigation: some URLs open in a new WebView
 * pushed onto webViews, ad elements are hidden by class name when a page finishes, and a URL
 * matching a product keyword that yields a product id or coupon URL starts the detail screen.
 * Coupon-list requests seen in shouldInterceptRequest are fetched again on a background thread to
 * fill couponProductMap, which later turns coupon-page links into product ids. Back pops the top
 * WebView until one is left, then finishes, and WebViewHandler hides the loading overlay after a
 * delay.
 */
package com.calvomex.aitao.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.WebviewBinding;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.HttpUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class WebViewActivity extends BaseFragmentActivity {
    private WebviewBinding binding;

    private String initialUrl = "";
    private String pageTitle;

    /**
     * When true, the tip button is shown, finished pages are not rewritten, and most navigations
     * fall through to the WebView after the early checks in shouldOverrideUrlLoading.
     */
    private java.lang.Boolean showTip;

    /**
     * Shared scratch product that shouldOverrideUrlLoading and fetchProductInfo fill in; onResume
     * clears it after a detail screen was opened from it.
     */
    private Product product = new Product();

    /**
     * Class names of page elements to hide; each entry produces one hideAd script in
     * onPageFinished.
     */
    private List<String> adClassNames = new ArrayList<>();
    /**
     * Substrings that mark a URL as a product link in shouldOverrideUrlLoading; it also includes
     * every deal domain.
     */
    private List<String> productUrlKeywords = new ArrayList<>();
    /**
     * Domains whose URLs parseProductId will try to read an id from.
     */
    private List<String> dealDomains = new ArrayList<>();
    /**
     * Query markers searched in order by parseProductId; the id is the text that follows the
     * marker.
     */
    private List<String> productIdKeywords = new ArrayList<>();
    private List<String> newWebViewPrefixes = new ArrayList<>();
    /**
     * Stack of WebViews; the last one is on top and visible, and index 0 holds the initial page.
     */
    private List<WebView> webViews = new ArrayList<>();

    /**
     * Maps coupon id to product id. prefetchCouponList writes it from worker threads while
     * navigation callbacks read it, so it must stay a concurrent map.
     */
    private Map<Long, Long> couponProductMap = new ConcurrentHashMap<>();

    private boolean showClose;
    /**
     * Product opened most recently from a coupon link; a second override for the same product is
     * swallowed once and then reset to 0.
     */
    private long lastOpenedProductId;

    private WebViewHandler handler = null;

    /**
     * Last URL started or pushed as a new WebView; onResume and the new-WebView branch of
     * shouldOverrideUrlLoading read it.
     */
    private String currentUrl = "";

    /**
     * Set when a detail screen was started from product; onResume then resets product, so the next
     * link starts clean.
     */
    private boolean needRefreshProduct = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(getApplication(), "coupon_search");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);

        handler = new WebViewHandler(this);

        initialUrl = getIntent().getStringExtra("url");

        // URLs on this host go to PinWebViewActivity instead. finish() plus return ensures nothing
        // below runs and this activity is not left on the back stack.
        if (initialUrl.startsWith("https://a.toutiaonanren.com")) {
            Intent intent = new Intent(this, PinWebViewActivity.class);
            intent.putExtra("url", initialUrl);
            startActivity(intent);
            finish();
            return;
        }

        pageTitle = getIntent().getStringExtra("title");
        // getStringArrayListExtra returns null when the extra is absent; the null checks below
        // replace such lists before entries are appended.
        adClassNames = getIntent().getStringArrayListExtra("ads");
        productUrlKeywords = getIntent().getStringArrayListExtra("tag");
        dealDomains = getIntent().getStringArrayListExtra("needDealTag");
        productIdKeywords = getIntent().getStringArrayListExtra("idTag");
        newWebViewPrefixes = getIntent().getStringArrayListExtra("newWebView");

        showClose = getIntent().getBooleanExtra("showClose", false);
        showTip = getIntent().getBooleanExtra("showTip", false);

        binding.activityTitle.appTitle.setText(pageTitle);

        // Page callbacks arrive later on this thread, so the lists are already replaced and
        // extended below by the time PageClient reads them.
        addWebView(initialUrl);

        if (adClassNames == null) {
            adClassNames = new ArrayList<>();
        }
        if (productUrlKeywords == null) {
            productUrlKeywords = new ArrayList<>();
        }
        if (dealDomains == null) {
            dealDomains = new ArrayList<>();
        }
        if (productIdKeywords == null) {
            productIdKeywords = new ArrayList<>();
        }

        if (newWebViewPrefixes == null) {
            newWebViewPrefixes = new ArrayList<>();
        }

        // Built-in entries go after the intent-supplied ones; a name with spaces matches only
        // elements that carry all of those classes.
        adClassNames.add("download top opacity85");
        adClassNames.add("download bottom opacity85");
        adClassNames.add("title-bar");
        adClassNames.add("btnMenu");

        dealDomains.add("taobao.com");
        dealDomains.add("tmall.com");
        dealDomains.add("detail.tmall.hk");
        productIdKeywords.add("item_id=");
        productIdKeywords.add("&itemid");
        productIdKeywords.add("&id=");

        productUrlKeywords.add("h5.m.taobao.com/awp/core/detail");
        productUrlKeywords.add("https://uland.taobao.com/coupon/edetail");
        productUrlKeywords.add("detail.tmall.hk");
        // Makes any URL on a deal domain a product candidate, so parseProductId gets a chance at
        // it.
        productUrlKeywords.addAll(dealDomains);

        newWebViewPrefixes.add("https://jusp.tmall.com");
        newWebViewPrefixes.add("https://jupage.taobao.com");
        newWebViewPrefixes.add("https://content.tmall.com");
        newWebViewPrefixes.add("https://s.click.taobao.com");
        newWebViewPrefixes.add("https://market.m.taobao.com");
        newWebViewPrefixes.add("https://tqg.taobao.com");

        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "活动专场";
        }

        if (showClose) {
            binding.activityTitle.close.setVisibility(View.VISIBLE);
            binding.activityTitle.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        if (showTip) {
            binding.showTip.setVisibility(View.VISIBLE);
            binding.showTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openQqChat(WebViewActivity.this);
                }
            });
        }

        // The title-bar back button shares the hardware back logic.
        binding.activityTitle.back.setVisibility(View.VISIBLE);
        binding.activityTitle.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackOrClose();
            }
        });
    }

    /**
     * Creates a full-size WebView on the application context, adds it on top of the container and
     * the stack, and loads url. Each view gets its own PageClient and JsBridge, so all stacked
     * views are handled the same way.
     */
    private void addWebView(String url) {
        WebView webView = new WebView(App.getInstance());

        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(l);

        binding.container.addView(webView);
        webViews.add(webView);

        binding.loadingLayout.setBackgroundColor(Color.WHITE);

        webView.setWebViewClient(new PageClient());
        webView.requestFocusFromTouch();

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        // With multiple windows off, links that ask for a new window load in this same view, where
        // shouldOverrideUrlLoading can still see them.
        webSetting.setSupportMultipleWindows(false);

        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The name must match the window.local_obj calls that PageClient injects into pages.
        webView.addJavascriptInterface(new JsBridge(), "local_obj");

        webView.loadUrl(url);
    }

    /**
     * Tries history back in the top WebView first, but only when the initial URL is on one fixed
     * host. Otherwise it pops and destroys the top WebView, or finishes when it is the last one.
     * With three stacked views, three presses remove the third, then the second, then close the
     * activity.
     */
    private void goBackOrClose() {
        if (initialUrl.contains("xigou100.com")) {
            WebView webView = webViews.get(webViews.size() - 1);
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }

        if (webViews.size() > 1) {
            WebView webView = webViews.remove(webViews.size() - 1);
            binding.container.removeView(webView);
            webView.destroy();
            // Resets currentUrl so that onResume does not pop another view because of a page that
            // has just been removed.
            currentUrl = "";
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Consumes back on key down so the system never finishes the activity on its own;
        // goBackOrClose decides instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrClose();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    // Whether the url should be opened in a new stacked WebView.
    private boolean isNewWebViewUrl(String url) {
        if ((url.startsWith("http://m.sqkb.com/coupon/") && !url.contains("topic")) ||
                (url.contains("m.tmall.com") && !url.contains("detail.m.tmall.com")) ||
                (url.contains("m.taobao.com") && !url.contains("market.m.taobao.com"))) {
            return true;
        }

        for (String newWebViewPrefix : newWebViewPrefixes) {
            if (url.startsWith(newWebViewPrefix)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resets the two fields that shouldOverrideUrlLoading tests to decide whether it already has a
     * product.
     */
    private void clearProductInfo() {
        product.productId = 0;
        product.couponUrl = null;
    }

    private long parseProductId(String itemUrl) {
        try {
            for (String dealDomain : dealDomains) {
                if (itemUrl.contains(dealDomain)) {
                    for (String productIdKeyword : productIdKeywords) {
                        int pos = itemUrl.indexOf(productIdKeyword);
                        if (pos >= 0) {
                            itemUrl = itemUrl.substring(pos + productIdKeyword.length());
                            if (itemUrl.contains("&")) {
                                itemUrl = itemUrl.substring(0, itemUrl.indexOf("&"));
                            }

                            if (itemUrl.length() < 9) {
                                return 0;
                            }

                            long id = parseLongSafely(itemUrl);
                            if (id > 0) {
                                return id;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns 0 instead of throwing for null, non-numeric or out-of-range input, so 0 always means
     * no id.
     */
    private long parseLongSafely(String itemId) {
        long id = 0;
        try {
            id = Long.parseLong(itemId);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Takes the text after the last "=" as the product id, e.g. ...userList?item_id=555 gives 555.
     * It then posts product as JSON with the user id, or an empty string, to the item-detail API
     * on an IO thread, and the response replaces product on the main thread. If parsing fails, no
     * request is sent.
     */
    private void fetchProductInfo(String url) {
        try {
            String productId = url.substring(url.lastIndexOf("=") + 1);
            product.productId = Long.parseLong(productId);
            String sqkbUid = "";
            if (!AppUtils.isEmpty(App.getInstance().uid)) {
                sqkbUid = App.getInstance().uid;
            }
            RetrofitClient.getInstance().createJsonApiService().
                    getItemDetail(JSON.toJSONString(product), sqkbUid).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<Response<Product>>() {
                          @Override
                          public void call(Response<Product> productResponse) {
                              product = productResponse.data;
                          }
                      },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a javascript: URL that only defines hideAd for one class name; the caller must load
     * a separate hideAd() call to run it.
     */
    private String buildHideAdScript(String classname) {
        String script = "javascript:function hideAd() {" +
                "    var ads = document.getElementsByClassName('{class}');" +
                "    if(ads != null){" +
                "        var x;" +
                "        for (x= 0; x< ads .length; x++) {" +
                "            ads[x].style.display = 'none';" +
                "        }" +
                "    }" +
                "}";

        return script.replace("{class}", classname);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // After returning from a detail screen started by a product link, the shared product is
        // reset so stale ids are not reused.
        if (needRefreshProduct) {
            needRefreshProduct = false;
            clearProductInfo();
        }

        // When the top page is one of these redirect or item pages, coming back to the activity
        // pops it, exactly as back would.
        if (!AppUtils.isEmpty(currentUrl) && (currentUrl.contains("s.click.taobao.com") ||
                currentUrl.contains("https://detail.m.tmall.com") ||
                currentUrl.contains("https://item.taobao.com"))) {
            goBackOrClose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed hide messages first, so none reaches the binding after the views
        // are torn down.
        handler.removeCallbacksAndMessages(null);

        // Views leave the container before destroy() is called on each, then the stack is emptied.
        binding.container.removeAllViews();
        for (WebView webView : webViews) {
            webView.destroy();
        }
        webViews.clear();
        super.onDestroy();

        clearInputMethodReferences();
    }

    /**
     * Looks up the system input method manager and, by reflection, nulls every declared field that
     * currently holds a View. A field that cannot be read or written is logged and skipped, and
     * the rest are still processed.
     */
    private void clearInputMethodReferences() {
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Clear View references held by the InputMethodManager so the Activity can be released.
        if (imm != null) {
            Field[] declaredFields = imm.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                try {
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    Object obj = field.get(imm);
                    if (obj != null && obj instanceof View) {
                        field.set(imm, null);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    // Loads the coupon list behind an intercepted request and maps coupon ids to product ids.
    private void prefetchCouponList(String url) {
        // Runs on its own thread because HttpUtils.get is a blocking fetch. Any missing key or bad
        // JSON throws, is logged, and leaves whatever entries were already added in the map.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String data = HttpUtils.get(url);
                    JSONObject root = new JSONObject(data);
                    JSONObject dataJson = root.getJSONObject("data");
                    JSONArray couponArray = null;
                    boolean allCoupon = false;
                    // Later checks overwrite couponArray, so when several keys are present the
                    // last matching one wins, and page_info beats the others.
                    if (dataJson.has("coupon_list")) {
                        couponArray = dataJson.getJSONArray("coupon_list");
                    }
                    if (dataJson.has("ex_coupon_list")) {
                        couponArray = dataJson.getJSONArray("ex_coupon_list").getJSONObject(0).getJSONArray("coupon_list");
                        allCoupon = true;
                    }
                    if (dataJson.has("dblcol_coupon_list")) {
                        couponArray = dataJson.getJSONArray("dblcol_coupon_list").getJSONObject(0).getJSONArray("coupon_list");
                    } else {
                        allCoupon = false;
                    }

                    if (dataJson.has("page_info")) {
                        // In the page_info shape, contents entries 1 and 2 each hold a coupon
                        // list; entry 1 is read here, and entry 2 in the second pass.
                        couponArray = dataJson.getJSONObject("page_info").getJSONArray("contents").getJSONObject(1).getJSONArray("coupon_list");
                        allCoupon = true;
                    }

                    for (int i = 0; i < couponArray.length(); ++i) {
                        JSONObject coupon = couponArray.getJSONObject(i);
                        // The product id comes from item_id or, failing that, coupon_info.item_id;
                        // coupons with id 0 are skipped and a repeated coupon id overwrites the
                        // earlier mapping.
                        Long couponId = coupon.optLong("coupon_id");
                        Long productId = 0L;
                        if (coupon.has("item_id")) {
                            productId = coupon.optLong("item_id");
                        } else if (coupon.has("coupon_info")) {
                            productId = coupon.getJSONObject("coupon_info").optLong("item_id");
                        }
                        if (productId != 0) {
                            couponProductMap.put(couponId, productId);
                        }
                    }

                    // When set, a second coupon list from the same response is merged with the
                    // same rules.
                    if (allCoupon) {
                        if (dataJson.has("ex_coupon_list")) {
                            couponArray = dataJson.getJSONArray("ex_coupon_list").getJSONObject(0).getJSONArray("coupon_list");
                        } else {
                            couponArray = dataJson.getJSONObject("page_info").getJSONArray("contents").getJSONObject(2).getJSONArray("coupon_list");
                        }

                        for (int i = 0; i < couponArray.length(); ++i) {
                            JSONObject coupon = couponArray.getJSONObject(i);
                            Long couponId = coupon.optLong("coupon_id");
                            Long productId = 0L;
                            if (coupon.has("item_id")) {
                                productId = coupon.optLong("item_id");
                            } else if (coupon.has("coupon_info")) {
                                productId = coupon.getJSONObject("coupon_info").optLong("item_id");
                            }
                            if (productId != 0) {
                                couponProductMap.put(couponId, productId);
                            }
                        }
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Navigation callbacks shared by every stacked WebView; they read and update the activity's
     * fields directly.
     */
    private class PageClient extends WebViewClient {

        public PageClient() {
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            // Coupon pages are not rewritten; instead the hidden itemId input's value is passed to
            // JsBridge.showItemId, which opens the detail screen.
            if (url.contains("m.sqkb.com/coupon")) {
                view.loadUrl("javascript:window.local_obj.showItemId(document.getElementById('itemId').value);");
            }
            else if (!showTip) {
                String webTitle = view.getTitle();
                // Bare scheme titles appear while a page has no real title, so they are not shown.
                if (webTitle != null && !webTitle.equals("http:") && !webTitle.equals("https:") && !AppUtils.isEmpty(webTitle)) {
                    binding.activityTitle.appTitle.setText(webTitle);
                }

                for (String adClassName : adClassNames) {
                    String script = buildHideAdScript(adClassName);
                    // Each define replaces the previous hideAd, so the call must follow its own
                    // define before the next class is handled.
                    view.loadUrl(script);
                    view.loadUrl("javascript:hideAd();");
                }

                if (url.equals("http://m.sqkb.com/seckill?use_wk=1")) {
                    // Injects a style that hides the bottom download bar and moves the tab bar
                    // down to the bottom edge on this one page.
                    view.loadUrl("javascript:function moveButton(){" +
                            "var style = document.createElement('style');" +
                            "style.setAttribute('type', 'text/css');" +
                            "style.innerHTML = '" +
                            ".download.bottom.opacity85 { visibility: hidden;}" +
                            " #seckill .fixtab-area.hasdownload {bottom:0;}" +
                            "';" +
                            "document.head.appendChild(style);" +
                            "};");
                    view.loadUrl("javascript:moveButton();");
                }

                super.onPageFinished(view, url);
                // The loading overlay is hidden after a delay chosen by URL: 2500 ms for s.click
                // redirects, 800 ms for sqkb.com pages and 2000 ms otherwise.
                if (url.contains("s.click")) {
                    handler.sendEmptyMessageDelayed(0, 2500);
                } else if (url.contains("sqkb.com")) {
                    handler.sendEmptyMessageDelayed(0, 800);
                } else {
                    handler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the URL of every page that starts, including redirects, and shows the
            // loading overlay again.
            currentUrl = url;
            binding.loadingLayout.showLoading();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Both error overloads hide the overlay, since no delayed hide would otherwise be
            // scheduled for a failed page.
            binding.loadingLayout.hide();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            binding.loadingLayout.hide();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Matching coupon-list API calls are fetched a second time in the background to fill
            // couponProductMap; the WebView's own request still proceeds unchanged through super.
            if (url.contains("subject/coupon") ||
                    url.contains("topic/topicShowData") ||
                    url.contains("topic/recommondtopicShowData") ||
                    url.contains("coupon/getOperationRankData") ||
                    url.contains("coupon/getRankData") ||
                    url.contains("mod/coupon") ||
                    url.contains("seckill/salelist")) {
                prefetchCouponList(url);
            }
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // The order of the checks below matters: blocking rules come first, then coupon-id
            // lookups, then the showTip bypass, then new-WebView pushes, and product keywords come
            // last.
            if (url.contains("http://m.xigou100.com/quan/brandlist")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("品牌数据即将到来...");
                    }
                });
                return true;
            } else if (url.startsWith("tbopen://") || url.startsWith("sqkb://")) {
                return true;
            }

            if (url.contains(".sqkb.com/coupon/")) {
                String couponUrl = url;
                try {
                    if (couponUrl.contains("?")) {
                        couponUrl = couponUrl.substring(0, couponUrl.lastIndexOf("?"));
                    }
                    if (couponUrl.endsWith("/")) {
                        couponUrl = couponUrl.substring(0, couponUrl.length() - 1);
                    }

                    String couponId = couponUrl.substring(couponUrl.lastIndexOf("/") + 1);
                    Long couponIdLong = Long.parseLong(couponId);
                    if (couponProductMap.containsKey(couponIdLong)) {
                        long productId = couponProductMap.get(couponIdLong);
                        // A repeat of the product opened just before is swallowed once and resets
                        // the marker, so a third attempt opens it again.
                        if (lastOpenedProductId == productId) {
                            lastOpenedProductId = 0;
                            return true;
                        } else {
                            Intent intent = new Intent(WebViewActivity.this, ProductDetailActivity.class);
                            intent.putExtra("product", new Product(productId));
                            startActivity(intent);
                            lastOpenedProductId = productId;
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (url.startsWith("intent:")) {
                binding.loadingLayout.hide();
                return true;
            }

            if (showTip) {
                return false;
            }

            // Starts an async detail fetch into product, but does not stop the checks below.
            if (url.startsWith("http://m.sqkb.com/coupon/userList?item_id")) {
                fetchProductInfo(url);
            }

            if (isNewWebViewUrl(url)) {
                // If the top page is a click redirect, the new URL loads in that same view (false)
                // instead of stacking; currentUrl is updated either way.
                boolean currentClickTaobaoUrl = currentUrl.contains("s.click.taobao.com");
                currentUrl = url;
                if (!currentClickTaobaoUrl) {
                    addWebView(url);
                    return true;
                } else {
                    return false;
                }
            }

            // Every keyword that matches runs the same steps on the same URL; continue only moves
            // on when no product id or coupon URL could be found.
            for (String productUrlKeyword : productUrlKeywords) {
                if (url.contains(productUrlKeyword)) {
                    Intent intent = new Intent(WebViewActivity.this, ProductDetailActivity.class);

                    if (url.contains("https://uland.taobao.com/coupon/edetail")) {
                        // Edetail URLs fill product from their id, keep the full URL as couponUrl,
                        // or else ask the page for its itemId through the bridge and block the
                        // load.
                        if (url.contains("&itemId") && url.contains("&pid=mm_")) {
                            product.productId = parseProductId(url);
                        } else if (url.contains("mm_YOUR_PID") || initialUrl.contains("xigou100")) {
                            product.couponUrl = url;
                        }
                        else {
                            view.loadUrl("javascript:window.local_obj.showItemId(document.getElementById('itemId').value);");
                            needRefreshProduct = true;
                            binding.loadingLayout.hide();
                            return true;
                        }
                    }

                    // Falls back to the deal-domain parser when no id is set and couponUrl lacks
                    // the marker; a parsed id never overwrites one that is already set.
                    if (product.productId == 0 && (AppUtils.isEmpty(product.couponUrl) || !product.couponUrl.contains("mm_YOUR_PID"))) {
                        long productId = parseProductId(url);
                        if (productId > 0 && product.productId == 0) {
                            product.productId = productId;
                        }
                    }

                    if (product.productId == 0 && AppUtils.isEmpty(product.couponUrl)) {
                        continue;
                    }

                    intent.putExtra("product", product);
                    if (App.getInstance().config == null) {
                        // With no config loaded yet, the detail screen defaults to showing
                        // coupons.
                        intent.putExtra("coupon", true);
                    } else {
                        intent.putExtra("coupon", App.getInstance().config.showCoupon);
                    }
                    intent.putExtra("from", "product_from_webview");
                    startActivity(intent);
                    // Marks product for reset in onResume once the user returns.
                    needRefreshProduct = true;
                    binding.loadingLayout.hide();
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Exposed to pages as window.local_obj.
     */
    private class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public void showItemId(String s) {
            Intent intent = new Intent(WebViewActivity.this, ProductDetailActivity.class);
            Product product = new Product(parseLongSafely(s));
            intent.putExtra("product", product);
            if (App.getInstance().config == null) {
                intent.putExtra("coupon", true);
            } else {
                intent.putExtra("coupon", App.getInstance().config.showCoupon);
            }
            intent.putExtra("from", "product_from_webview");
            startActivity(intent);
        }
    }

    /**
     * Looks the activity up through a weak reference; any message, whatever its what value, hides
     * the loading overlay.
     */
    class WebViewHandler extends Handler {
        WeakReference<WebViewActivity> activityRef;

        public WebViewHandler(WebViewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().binding.loadingLayout.hide();
            }
        }
    }
}

/*
 * Shows one product inside a WebView loaded from a URL built around the product's id, and wraps it
 * with native buttons for cart, buy, share, favourite and back. onCreate reads the Parcelable
 * product from the intent and records an analytics event. It then puts the id into the URL
 * template, wires the buttons, and configures and loads the WebView. After each page finishes,
 * injected script hides the page's own footer and SKU action bars, and the page's HTML comes back
 * through a JavaScript prompt that the chrome client intercepts. If that HTML carries the
 * expired-product title, a background thread reports the expiry to the server.
 */
package com.calvomex.tao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.OrderService;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import com.calvomex.aitao.R;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.db.DBUtils;
import com.calvomex.tao.dialog.ShareDialog;
import com.calvomex.tao.net.NetService;
import com.calvomex.tao.utils.FeedbackUtils;
import com.calvomex.tao.utils.ShareUtils;
import com.calvomex.tao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity {
    private WebView mWebView;

    private Product mBean;

    /**
     * The single "^" is the slot that onCreate fills with the product id; every other query
     * parameter is fixed.
     */
    private String url = "http://h5.m.taobao.com/cm/snap/index.html?id=^&umpChannel=1-APP_KEY&u_channel=1-APP_KEY&ttid=2014_uumeng_APP_KEY%40baichuan_android_1.9.0&exParams=%7B%22referer%22%3A%22showTaokeItemDetailByItemId.baichuanH5%22%2C%22umpChannel%22%3A%221-APP_KEY%22%2C%22u_channel%22%3A%221-APP_KEY%22%7D";

    private ImageView mShopCartImageView;

    /**
     * Used only to choose which analytics event onCreate records.
     */
    private boolean fromPush = false;

    private View mFaView;

    /**
     * Marks a prompt() call as the page-source callback. The same text is used in onPageFinished's
     * script and in onJsPrompt; if the two differ, the source goes to default prompt handling
     * instead of showSource.
     */
    private static final String SHOW_SOURCE_MESSAGE = "local_obj:showSource";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tao_activity_detail);
        // Requires intent extras holding a "product" Parcelable. If the extras are absent,
        // getExtras() returns null and this line throws; if the product is absent, mBean is null
        // and the feedBack call below throws.
        mBean = (Product) getIntent().getExtras().getParcelable("product");
        fromPush = getIntent().getBooleanExtra("from_push", false);
        if (fromPush) {
            MobclickAgent.onEvent(this, "productDetailPush");
        } else {
            MobclickAgent.onEvent(this, "productDetail");
        }
        FeedbackUtils.feedBack(mBean.mProductId);
        // replace swaps every "^", and the template holds one, so id 12345 gives
        // "...index.html?id=12345&umpChannel=...". This must run before initWebView, which loads
        // url.
        url = url.replace("^", mBean.mProductId);
        initView();
        resetTitle();
        initWebView();
    }

    private void initView() {
        mWebView = findViewById(R.id.webview);

        findViewById(R.id.add_car).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "AddCart");
                // Cart and buy use mOpenIid, while the page URL and the expiry feedback use
                // mProductId.
                addShoppingCar(mBean.mOpenIid);
            }
        });

        findViewById(R.id.buy).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "Buy");
                buy(mBean.mOpenIid);
            }
        });

        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                executeBack();
            }
        });
        View shareView = findViewById(R.id.share);
        // Share is hidden when taokeLink is empty or null, though its listener is still attached
        // below.
        if (TextUtils.isEmpty(mBean.taokeLink)) {
            shareView.setVisibility(View.GONE);
        } else {
            shareView.setVisibility(View.VISIBLE);
        }
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "Share");
                share();
            }
        });

        ((TextView) findViewById(R.id.title)).setText(R.string.product_detail);

        mShopCartImageView = findViewById(R.id.shopcart);
        mShopCartImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "Cart");
                openShopCart();
            }
        });

        mFaView = findViewById(R.id.fav);
        mFaView.setVisibility(View.VISIBLE);
        mFaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "Fav");
                favProduct();
            }
        });
    }

    private void favProduct() {
        DBUtils.getInstance().saveFavProduct(mBean);
        // The save has already run synchronously; the WebView's handler only delays the success
        // toast by 500 ms.
        mWebView.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(R.string.collect_success);
            }
        }, 500);
    }

    private void openShopCart() {
        TradeService tradeService = AlibabaSDK.getService(TradeService.class);
        MyCartsPage myCardsPage = new MyCartsPage();
        // Both callbacks are empty, so nothing that happens in the cart page is reported back
        // here.
        tradeService.show(myCardsPage, null, this, null, new TradeProcessCallback() {
            @Override
            public void onPaySuccess(TradeResult tradeResult) {

            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    /**
     * Called from onPageFinished, so the cart button appears only after a page has loaded.
     */
    private void showShopCart() {
        mShopCartImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Steps back through the WebView history first and finishes the activity only when no earlier
     * page remains.
     */
    private void executeBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. Returning true consumes the event, so the system does not
        // also finish the activity while history remains.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == 4)) {
            executeBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void resetTitle() {

    }

    private void initWebView() {
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.requestFocusFromTouch();
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Every load goes to the network instead of the cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 8) {
            webSetting.setPluginState(WebSettings.PluginState.ON);
        }
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setAllowFileAccess(true);
        // Not registered with addJavascriptInterface; it is reached only through onJsPrompt below,
        // which hands it the page HTML carried in defaultValue.
        final InJavaScriptLocalObj localObj = new InJavaScriptLocalObj();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                if (SHOW_SOURCE_MESSAGE.equals(message)) {
                    localObj.showSource(defaultValue);
                    // confirm() completes the prompt so the page's script resumes without a
                    // dialog, and returning true tells the WebView the prompt was handled.
                    result.confirm();
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= 8) {
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setDatabaseEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setAppCacheEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= 11) {
            // hide the zoom buttons while keeping pinch zoom
            try {
                // The method is looked up by reflection and any failure is swallowed, so where the
                // call fails the zoom buttons stay visible.
                Method method = WebSettings.class.getDeclaredMethod("setDisplayZoomControls",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(webSetting, false);
            } catch (Exception e) {
            }
        }

        mWebView.loadUrl(url);
    }

    private void dismissJsComonent(WebView webView) {
        // hideActionBar hides the element with id J_footer, every element with class J_footer, and
        // the first sku-actions element. setInterval repeats it every 10 ms and is never cleared,
        // so matching elements the page adds later are hidden too.
        String js = "var interval;function hideActionBar (){var footerArray = document.getElementsByClassName('J_footer');var footer = document.getElementById('J_footer');var skuArray = document.getElementsByClassName('sku-actions');if(footer != null){footer.style.display = 'none';}for( var i = 0 ; i < footerArray.length ; i++){footerArray[i].style.display='none';}if(skuArray.length != 0){skuArray[0].style.display='none';}}interval = setInterval(hideActionBar,10);";
        webView.loadUrl("javascript:" + js);
    }

    private void share() {
        ShareUtils.init(this);

        ShareDialog dialog = new ShareDialog(this);
        dialog.setShareBean(mBean);
        dialog.show();
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share library's SSO handler registered for this request code;
        // codes with no handler return null and are ignored.
        UMSsoHandler ssoHandler = ShareUtils.getShareController().getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void buy(String productId) {
        TaokeParams taokeParams = new TaokeParams();
        // unionId is set to the four-letter string "null", not a null reference.
        taokeParams.pid = "TAOKE_PID_PLACEHOLDER";
        taokeParams.unionId = "null";
        OrderService odservice = AlibabaSDK.getService(OrderService.class);
        // Opens the SKU order flow for mBean.mOpenIid; the productId parameter is not read. On
        // payment success it logs the paid orders and shows a toast; failure is ignored.
        odservice.showTaoKeOrderWithSKU(this, new TradeProcessCallback() {
            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                Log.d("", "####" + tradeResult.paySuccessOrders);
                ToastUtils.show(R.string.pay_success);
            }

            @Override
            public void onFailure(int i, String s) {
            }
        }, "选择颜色尺寸", mBean.mOpenIid, null, taokeParams);
    }

    private void addShoppingCar(String productId) {
        TaokeParams taokeParams = new TaokeParams();
        taokeParams.pid = "TAOKE_PID_PLACEHOLDER";
        taokeParams.unionId = "null";
        CartService addtocart = AlibabaSDK.getService(CartService.class);
        // Unlike buy, this passes its productId argument and shows a toast on both success and
        // failure.
        addtocart.addTaoKeItem2Cart(this, new TradeProcessCallback() {
            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                ToastUtils.show(R.string.add_car_success);
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtils.show(R.string.add_car_failed);
            }
        }, "加入购物车", productId, null, taokeParams);
    }

    private class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished load, including in-page navigation, so each page starts its
            // own hiding interval and sends its own source report.
            dismissJsComonent(view);
            showShopCart();
            super.onPageFinished(view, url);
            // The prompt's default value is "<head>" plus the html element's innerHTML plus
            // "</head>". onJsPrompt catches it by the SHOW_SOURCE_MESSAGE text and passes that
            // value to showSource.
            view.loadUrl("javascript:prompt('" + SHOW_SOURCE_MESSAGE + "','<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(
                WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(
                WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(final String html) {
            // Starts a new thread per call so the network feedback runs off the thread that
            // delivered the prompt.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Matches only this exact title, which says the product has expired or does
                    // not exist; a null or empty source is skipped.
                    if (!TextUtils.isEmpty(html) && html.contains("<title>商品过期不存在</title>")) {
                        feedbackProductExpire(mBean.mProductId);
                    }
                }
            }).start();
        }
    }

    /**
     * Sends {"action":{"op":"expires","productId":"<id>"}}. String.valueOf turns a null id into
     * "null", and any exception from building the JSON or from the network call is printed and
     * swallowed.
     */
    private static void feedbackProductExpire(String productId) {
        try {
            JSONObject action = new JSONObject();
            action.put("op", "expires");
            action.put("productId", String.valueOf(productId));
            JSONObject feedbackPara = new JSONObject();
            feedbackPara.put("action", action);
            NetService.getInstance().feedback(feedbackPara);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below so the analytics library can track this screen's
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the WebView's children and destroys it before super.onDestroy, so the view is not
        // used after this point.
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }
}

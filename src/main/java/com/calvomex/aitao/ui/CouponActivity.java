/*
 * Shows a product's coupon page in a WebView and hands the user to the Alibaba Baichuan trade page
 * once the WebView starts loading a Taobao click-redirect URL. setupWebView sets up the title bar
 * and WebView and loads couponUrl, or tkUrl when couponUrl is empty. CouponWebViewClient watches
 * page starts and calls openTaobaoPage, which payStarted limits to one run per activity. That run
 * opens the product detail page through AlibcTrade.show inside the same WebView. Trade success and
 * failure each show a toast and record an analytics event.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.databinding.CouponBinding;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;

/**
 *  领取微券——页面
 */
public class CouponActivity extends BaseFragmentActivity {

    private CouponBinding binding = null;
    private Product product;

    /**
     * Set on the first matching redirect and never cleared, so later matching page starts do
     * nothing.
     */
    private boolean payStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon);
        // The "product" extra must be present; its couponUrl, tkUrl and productId are read without
        // a null check.
        product = getIntent().getParcelableExtra("product");

        setupWebView();
    }

    private void setupWebView() {
        binding.titleBar.back.setVisibility(View.VISIBLE);
        binding.titleBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleBar.appTitle.setText("优惠券");

        binding.webView.setWebViewClient(new CouponWebViewClient());
        binding.webView.requestFocusFromTouch();
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // LOAD_NO_CACHE makes each load go to the network instead of the WebView cache.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.getSettings().setDomStorageEnabled(true);
        //JavaScript
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 显示缩放按钮
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            //开启Application Cache特性
            webSettings.setAppCacheEnabled(true);
        }
        // setDisplayZoomControls is called by reflection with false, which hides the on-screen
        // zoom buttons while pinch zoom stays enabled. Any failure to find or invoke it is
        // ignored, and the buttons then remain.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Method method = WebSettings.class.getDeclaredMethod( "setDisplayZoomControls", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(webSettings, new Object[]{Boolean.valueOf(false)});
            } catch (Exception ignored) {
                //donothing
            }
        }

        // The loading view is not hidden by onPageFinished. timeoutHandler hides it four seconds
        // after this call, whatever the page does.
        binding.loadingView.showLoading();
        // couponUrl takes priority; tkUrl is loaded only when AppUtils.isEmpty reports couponUrl
        // as empty.
        if (AppUtils.isEmpty((Object) product.couponUrl)){
            binding.webView.loadUrl(product.tkUrl);
        }else{
            binding.webView.loadUrl(product.couponUrl);
        }

        //4秒后, 假设会跳转到淘宝页面, 关闭loading dialog
        timeoutHandler.sendEmptyMessageDelayed(0, 4000);
    }

    private void openTaobaoPage(){
        // This guard opens the trade page only once, even if several redirects reach
        // onPageStarted.
        if (!payStarted){
            payStarted = true;
            binding.loadingView.showLoading();

            int showTime = 4000;
            // This Runnable and the delayed message from setupWebView both just hide the loading
            // view, so it ends hidden whichever runs last.
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.loadingView.hide();
                }
            }, showTime);

            AlibcTaokeParams taokeParams = new AlibcTaokeParams();
            taokeParams.setPid("YOUR_TAOKE_PID");
            // OpenType.Auto leaves the choice of how to open the page to the Baichuan SDK. The
            // detail page is keyed by productId turned into a string.
            AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto, false);
            AlibcBasePage page = new AlibcDetailPage("" + product.productId);
            // Because the existing WebView gets a new CouponWebViewClient, the trade page renders
            // in this screen. Its page starts go through the same redirect check, which payStarted
            // now turns into a no-op.
            AlibcTrade.show(CouponActivity.this, binding.webView, new CouponWebViewClient(), new WebChromeClient(), page, showParams, taokeParams, null, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    ToastUtils.showShortToast("支付成功");
                    MobclickAgent.onEvent(CouponActivity.this, "pay_success");
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.showShortToast("支付失败，请重试");
                    MobclickAgent.onEvent(CouponActivity.this, "pay_failed");
                }
            });
        }
    }

    /**
     * Created with the activity instance, before onCreate runs, on the thread that builds the
     * activity. Every message it receives simply hides the loading view.
     */
    private Handler timeoutHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            binding.loadingView.hide();
        }
    };

    private class CouponWebViewClient extends WebViewClient {

        public CouponWebViewClient(){
            super();
        }

        /**
         * This and the remaining overrides other than onPageStarted only delegate to
         * WebViewClient.
         */
        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon){
            // Only a page start whose URL contains the click-redirect prefix is diverted, and for
            // it the default onPageStarted is not called. Every other URL goes to the superclass.
            if (url.contains("https://s.click.taobao.com")){
                openTaobaoPage();
            }else{
                super.onPageStarted(view, url, favicon);
            }
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
            super.onReceivedSslError(view, handler, error);
        }
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view,url);
        }

    }

    @Override
    protected void onResume(){
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause(){
        super.onPause();

        //友盟统计
        MobclickAgent.onPause(this);
    }
}

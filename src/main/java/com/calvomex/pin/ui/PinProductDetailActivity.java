/*
 * Shows a product's coupon page in stacked web views. It reads a PinProduct from the launching
 * intent, asks the pin API for the product's short coupon link, and loads that link in a new
 * WebView. Every link the page follows goes through MyWebViewClient, which may rewrite, block,
 * redirect or hand off the URL, or open product and checkout pages in another WebView pushed on
 * top. mWebViews is a stack shared by addWebView and executeBack, so the back button and back key
 * remove one page at a time and finish the activity only from the first view. The share button
 * appears only after the link has been fetched, because sharing uses that link.
 */
package com.calvomex.pin.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.PinActivityDetailBinding;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.BaseFragmentActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.pin.bean.PinProduct;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinProductDetailActivity extends BaseFragmentActivity {

    private PinActivityDetailBinding mDataBinding;
    /**
     * Product passed in the intent extra "bean"; it must be present before fetchItemData runs, and
     * its shortUrl is filled in by the fetch so share() has a link.
     */
    private PinProduct mBean;
    /**
     * Short coupon link from the last successful fetch; the shop's home, coupons and personal
     * pages are sent back here instead of being shown.
     */
    private String mUrl = "";
    /**
     * Web views in the order they were added to the container; the last one is on top and is the
     * one back navigation removes.
     */
    private List<WebView> mWebViews = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.pin_activity_detail);

        mBean = (PinProduct) getIntent().getParcelableExtra("bean");

        mDataBinding.title.appTitle.setText("宝贝详情");
        mDataBinding.title.back.setVisibility(View.VISIBLE);
        mDataBinding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                executeBack();
            }
        });
        mDataBinding.title.share.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                share();
            }
        });
        // The first fetch runs straight away; tapping the loading view runs it again after a
        // failure.
        fetchItemData();

        mDataBinding.loading.setOnCliclListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                fetchItemData();
            }
        });
    }

    private void addWebView(String href) {
        mDataBinding.loading.showLoading();
        // Built on the application context rather than the activity. Each call stacks a new
        // full-size view (-1 is MATCH_PARENT) over the earlier ones, so the previous page stays
        // loaded underneath.
        WebView webView = new WebView(App.getInstance());

        webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        mDataBinding.container.addView(webView);

        mDataBinding.loading.setBackgroundColor(Color.WHITE);

        // The client drives the loading view and decides which links stay in this view, open a new
        // one or leave the app.
        webView.setWebViewClient(new MyWebViewClient());

        webView.requestFocusFromTouch();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings webSetting = webView.getSettings();
        // JavaScript, DOM storage and the app cache are enabled for the shop pages, and the cache
        // limit is set to the largest long value.
        webSetting.setAllowFileAccess(true);
        WebSettings.LayoutAlgorithm algorithm = WebSettings.LayoutAlgorithm.NORMAL;
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.loadUrl(href);
        // The view is pushed only after its load starts, so executeBack treats it as the newest
        // page.
        mWebViews.add(webView);
    }

    private void fetchItemData() {
        // Requests the coupon link with the product id and the mobile number held by App; the call
        // runs on an IO thread and its callbacks run on the main thread.
        RetrofitClient.getInstance()
            .createPinApiService()
            .getPinItem(mBean.pid, App.getInstance().pinMobile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Response<PinProduct>>() {
                @Override public void call(Response<PinProduct> entity) {
                    // A reply without a short link counts as a failure: a toast, then the
                    // no-network view, whose tap retries the fetch.
                    if (AppUtils.isEmpty(entity.data.shortUrl)) {
                        ToastUtils.showShortToast("获取优惠券链接失败，请重试");
                        mDataBinding.loading.showNoNetwork();
                        return;
                    }
                    // Share becomes visible only here, so share() never runs before mBean.shortUrl
                    // has been set.
                    mDataBinding.title.share.setVisibility(View.VISIBLE);
                    mBean.shortUrl = entity.data.shortUrl;
                    mUrl = entity.data.shortUrl;
                    addWebView(mUrl);
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    mDataBinding.loading.showNoNetwork();
                }
            });
    }

    private void executeBack() {
        // With two or more views the top one is destroyed and removed, revealing the page beneath;
        // otherwise the activity finishes. Example: coupon page, then goods page, then checkout:
        // the first press closes checkout, the second closes goods, the third finishes.
        if (mWebViews.size() > 1){
            WebView webView = mWebViews.remove(mWebViews.size() - 1);
            webView.destroy();
            mDataBinding.container.removeView(webView);
        } else {
            finish();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;

        // Only the back key's down event is consumed and routed to executeBack; returning true
        // stops the default back handling from finishing the activity. Other keys use the default
        // handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
            && (keyCode == KeyEvent.KEYCODE_BACK)) {
            executeBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Hides the loading view and copies the page title into the title bar when the page has
         * one; otherwise the previous title stays.
         */
        @Override public void onPageFinished(WebView view, String url) {
            mDataBinding.loading.hide();
            String title = view.getTitle();
            if (!AppUtils.isEmpty(title)) {
                mDataBinding.title.appTitle.setText(title);
            }
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mDataBinding.loading.showLoading();
        }

        /**
         * Both error callbacks, the code-based one and the request-based one, only hide the
         * loading view, so the web view is left showing whatever it rendered for the failure.
         */
        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mDataBinding.loading.hide();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
            WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            mDataBinding.loading.hide();
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks run in order and the first one that returns wins. An app-scheme coupon
            // landing link is rewritten to the https landing page with the same query string, so a
            // link ending in landing.html?a=1 loads the web landing page with ?a=1.
            if (url.startsWith("pinduoduo" + "://com.xunmeng.pinduoduo/duo_coupon_landing.html")) {
                view.loadUrl(
                    "https://mobile.yangkeduo.com/duo_coupon_landing.html" + url.substring(url.indexOf("?")));
                return true;
            } else if (url.startsWith("pinduoduo:")
                || url.startsWith("https://mobile.yangkeduo.com/download.html")
                || url.contains("download.html")) {
                // Other app-scheme links and download pages are swallowed: returning true without
                // loading anything keeps the current page.
                return true;
            } else if (url.startsWith("https://mobile.yangkeduo.com/index.html")
                || url.startsWith("https://mobile.yangkeduo.com/coupons.html")
                || url.startsWith("https://mobile.yangkeduo.com/personal.html")) {
                // The home, coupons and personal pages are not shown; the view reloads the coupon
                // link instead.
                view.loadUrl(mUrl);
                return true;
            } else if (url.contains("login.html")) {
                // A login page only shows a hint; it is not consumed here and falls through to the
                // later checks and then the default loading.
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        ToastUtils.showLongToast("登录后才可以看信息哦~");
                    }
                });
            }
            // 判断当前的页面是否微信支付的地址
            if (url.startsWith("weixin://wap/pay")) {
                // When it returns false, the helper has already shown its own install hint.
                boolean installed = hasWechatClient();//判断是否安装微信
                if (!installed) {
                    // 未安装微信
                    return true;
                }
                mDataBinding.loading.hide();
                // 交给系统打开微信支付链接
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // A payment link is passed to the system as a view intent so the installed client
                // handles it; the web view never loads it.
                startActivity(intent);
                return true;
            }

            // Product and checkout pages on the mobile host open in a new stacked web view instead
            // of replacing this one, so back returns to the page that linked to them.
            if (isYangkeduoPage(url, "/goods.html")
                || isYangkeduoPage(url, "/order_checkout.html")) {
                addWebView(url);
                return true;
            }

            // A product link without _oc_pid gets that parameter and two type parameters appended
            // and is reloaded; on the next pass it contains _oc_pid and falls through. The
            // appended text starts with '&', so the link must already have a query.
            if (url.contains("goods_id") && !url.contains("_oc_pid")) {
                view.loadUrl(url + "&_oc_pid=" + "YOUR_OC_PID" + "&duoduo_type=2&_oc_duoduo_type=2");
                return true;
            }

            // Every remaining link gets the default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * True only for http or https, the fixed mobile host with case ignored, and an exact path
     * match; the query is not part of the path. Example: an https link to that host with path
     * /goods.html and query id=1 matches /goods.html, but a path of /goods.html/ does not.
     */
    private boolean isYangkeduoPage(String url, String path) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
            && "mobile.yangkeduo.com".equalsIgnoreCase(uri.getHost())
            && path.equals(uri.getPath());
    }

    private boolean hasWechatClient() {
        PackageManager pm = App.getInstance().getPackageManager();
        // Scans every installed package for the client's package name, ignoring case; a null list
        // counts as not installed and also shows the install hint.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if (packName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        ToastUtils.showLongToast("安装微信客户端后在可以微信支付哦~");
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are reported to the analytics library so it can time the screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Detaches every stacked web view from the container when the activity is destroyed.
        mDataBinding.container.removeAllViews();
    }

    /**
     * 点击分享按钮逻辑
     */
    private void  share(){
        // The shared card links to the fetched short link, uses the product title as its
        // description and the pin icon as its thumbnail; the panel offers four targets, and each
        // callback only shows a toast.
        UMWeb web = new UMWeb(mBean.shortUrl);
        web.setTitle("拼多多优惠券");
        web.setDescription(mBean.title);
        web.setThumb(new UMImage(this, R.mipmap.icon_pin));


        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        ToastUtils.showShortToast("分享开始");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShortToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShortToast("分享出错");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShortToast("分享取消");
                    }
                }).open();
    }
}

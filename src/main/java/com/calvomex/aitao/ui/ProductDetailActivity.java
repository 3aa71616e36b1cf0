/*
 * Shows one product's detail page inside an embedded WebView through the Alibc trade SDK, after
 * first resolving coupon and link data for the product passed in the launching intent. onCreate
 * reads the Product and calls setupWebView, which configures the WebView, wires the buy button and
 * starts fetchAlimamaProduct. That search either yields a product with a coupon or falls back to
 * fetchProductDetail, and both paths end in openProductPage. Every response writes into the shared
 * product field, so the buy, coupon-refresh and back handling read the latest merged data. A
 * payment reported by the SDK leads to claimRedPacket.
 */
package com.calvomex.aitao.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeContextManager;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.fastjson.JSON;
import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Coupon;
import com.calvomex.aitao.bean.MaMaResponse;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.ActivityDetailBinding;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.LoginHelper;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.KoulingDialog;

import java.lang.reflect.Method;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class ProductDetailActivity extends BaseFragmentActivity {
    /**
     * Template for the product search request; fetchAlimamaProduct replaces {pid} with the numeric
     * product id, which sits URL-encoded inside the q parameter, so id 123 makes q end in
     * id%3D123.
     */
    private static final String SEARCH_URL_FORMAT = "https://pub.alimama.com/items/search.json?q=https%3A%2F%2Fitem.taobao.com%2Fitem.htm%3Fid%3D{pid}&toPage=1&auctionTag=&perPageSize=40&shopTag=&_tb_token_=test";
    /**
     * Shared by every callback; handleMaMaResponse may swap it for a search result, and the other
     * handlers write fields into it.
     */
    private Product product;
    /**
     * Created on the main thread, so the delayed hide and coupon-refresh runnables run on the UI
     * thread; onDestroy removes them all.
     */
    private Handler handler = new Handler();
    private ActivityDetailBinding binding = null;
    private long pendingId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        // A missing or unparcelable extra gives null, which the branch below handles by finishing
        // at once.
        product = getIntent().getParcelableExtra("product");
        String from = getIntent().getStringExtra("from");
        AppUtils.trackEvent(from);
        if (product == null) {
            ToastUtils.showShortToast("程序异常，请退出应用重试~");
            finish();
        } else {
            // A footprint is only recorded when the passed product already has a positive id and a
            // title; the response handlers record it again after merging server data.
            if (product.productId > 0 && !AppUtils.isEmpty((Object) product.productTitle)) {
                StorageUtils.addFootprint(product);
            }
            bindClickListeners();
            // Without a network nothing is loaded; the retry click wired in bindClickListeners
            // runs setupWebView once the network is back.
            if (AppUtils.isNetworkAvailable(this)) {
                setupWebView();
            } else {
                binding.loadingLayout.showLoading();
                binding.loadingLayout.setRetryText("网络离家出走了,请检查您的网络在试试哦...");
                binding.loadingLayout.showNoNetwork();
            }

            AppUtils.trackEvent("new_product_detail");
        }
    }

    private void bindClickListeners() {
        binding.layoutTitle.back.setVisibility(View.VISIBLE);
        binding.layoutTitle.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back arrow and the hardware back key share this path, so both step
                // back through WebView history before closing.
                goBackOrFinish();
            }
        });
        binding.layoutTitle.appTitle.setText("宝贝详情");
        binding.layoutTitle.koulingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKoulingDialog();
            }
        });

        binding.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.addFavorite(product);
                ToastUtils.showShortToast("收藏成功");
            }
        });

        // A retry runs the full setupWebView, which also restarts the product fetch.
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(ProductDetailActivity.this)) {
                    setupWebView();
                } else {
                    binding.loadingLayout.showNoNetwork();
                }
            }
        });
    }

    private void showKoulingDialog() {
        // kouling may still be null here; the button is only made visible by the response handlers
        // that fill it in.
        KoulingDialog dialog = new KoulingDialog(this, product.kouling);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shared by both request paths because both subscribe with handleThrowable: the first error
     * retries through fetchProductDetail, and the second gives up and opens the plain product
     * page.
     */
    private int failureCount;

    private void fetchAlimamaProduct() {
        binding.loadingLayout.showLoading();
        // The app-wide forbiden flag is set when a search response reports failure, so later
        // detail pages skip the search and go straight to fetchProductDetail.
        if (App.getInstance().forbiden) {
            fetchProductDetail();
        } else {
            String url = SEARCH_URL_FORMAT.replace("{pid}", String.valueOf(product.productId));
            // The request runs on the io scheduler and results come back on the main thread,
            // because the handlers touch views.
            RetrofitClient.getInstance().createGsonApiService().fetchUrl(url).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(handleMaMaResponse(), handleThrowable());
        }
    }

    private Action1 handleThrowable() {
        return new Action1() {
            @Override
            public void call(Object o) {
                // Example: a search error makes failureCount 1 and calls fetchProductDetail; if
                // that also errors, the count is 2 and the page opens without coupon data.
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                failureCount++;
                if (failureCount >= 2) {
                    AppUtils.trackEvent("new_detail_failed");
                    ToastUtils.showLongToast("网络异常，未获取到优惠券信息，请返回重试");
                    binding.layoutTitle.koulingButton.setVisibility(View.GONE);
                    binding.loadingLayout.hide();
                    openProductPage();
                } else {
                    fetchProductDetail();
                }
            }
        };
    }

    private Action1 handleMaMaResponse() {
        return new Action1() {
            @Override
            public void call(Object o) {
                MaMaResponse response = (MaMaResponse) o;
                // A failed flag or an empty product list falls back to the server detail request;
                // only the failed flag also disables the search app-wide.
                if (response.failed || AppUtils.isEmpty((Object) response.products)) {
                    if (response.failed) {
                        App.getInstance().forbiden = true;
                    }
                    fetchProductDetail();
                } else {
                    // Replaces the whole product object with the first search hit, so later code
                    // reads the search data, not the intent data.
                    product = response.products.get(0);
                    // A hit without a coupon is still sent through fetchProductDetail to get the
                    // links and kouling.
                    if (product.coupon <= 0) {
                        fetchProductDetail();
                    } else {
                        openProductPage();
                        if (product.coupon > 0) {
                            // true selects fetchCouponByUrl, which posts the serialized search
                            // product one second after the page is opened.
                            scheduleCouponRefresh(true);
                        }
                        StorageUtils.addFootprint(product);
                    }
                }
            }
        };
    }

    private void fetchProductDetail() {
        binding.loadingLayout.showLoading();
        String uid = "";
        // An unset uid is sent as an empty string, not null.
        if (!AppUtils.isEmpty((Object) App.getInstance().uid)) {
            uid = App.getInstance().uid;
        }
        // The whole product is serialized with fastjson and sent, so the server sees every field
        // gathered so far.
        RetrofitClient.getInstance().createJsonApiService().getItemDetail(JSON.toJSONString(product), uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(handleResponse(), handleThrowable());
    }

    private Action1 handleResponse() {
        return new Action1() {
            @Override
            @SuppressWarnings("unchecked")
            public void call(Object o) {
                Response<Product> response = (Response<Product>) o;
                // response.data is read without a null check, so this handler expects the server
                // always to return a data object.
                if (!TextUtils.isEmpty(response.data.kouling)) {
                    binding.layoutTitle.koulingButton.setVisibility(View.VISIBLE);
                }
                // Fields are copied onto the existing object instead of replacing it, so values
                // the response does not carry, such as sellerId used by fetchCouponByProduct, are
                // kept.
                product.couponUrl = response.data.couponUrl;
                product.kouling = response.data.kouling;
                product.tkUrl = response.data.tkUrl;
                product.goCommonPage = response.data.goCommonPage;
                product.productTitle = response.data.productTitle;
                product.price = response.data.price;
                product.pic = response.data.pic;
                product.volume = response.data.volume;
                // A product opened from a promotion link may have id 0; only then is the server's
                // id taken.
                if (product.productId == 0) {
                    product.productId = response.data.productId;
                }
                product.coupon = response.data.coupon;
                openProductPage();
                if (product.coupon > 0) {
                    // false selects fetchCouponByProduct, which queries by id, seller and uid
                    // instead of posting the product.
                    scheduleCouponRefresh(false);
                }
                StorageUtils.addFootprint(product);
            }
        };
    }

    /**
     * Both branches pass false for loading and navigation, so the refresh only fills couponUrl,
     * tkUrl and kouling for a later buy click.
     */
    private void scheduleCouponRefresh(final boolean post) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (post) {
                    fetchCouponByUrl(false, false);
                } else {
                    fetchCouponByProduct(false, false);
                }
            }
        }, 1000);
    }

    /**
     * Set by openTradePage; while it is true a buy click only shows a toast, and stepping back in
     * the WebView clears it.
     */
    private boolean tradeInProgress;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so WebView history is used before the activity closes.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                goBackOrFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBackOrFinish() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
            tradeInProgress = false;
            // Brings back the coupon bar that openTradePage hid and stops waiting for a uland
            // redirect, but only when coupons are enabled in config and the product has one.
            if (App.getInstance().config != null && App.getInstance().config.showCoupon && product.coupon > 0) {
                binding.couponBar.setVisibility(View.VISIBLE);
                awaitingUlandRedirect = false;
            }
        } else {
            finish();
        }
    }

    private void setupWebView() {
        binding.webview.setWebViewClient(new ProductWebViewClient());
        binding.webview.requestFocusFromTouch();
        binding.webview.setVerticalScrollBarEnabled(false);
        binding.webview.setHorizontalScrollBarEnabled(false);
        binding.webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Plugin state is only set on API levels that have the setting.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                // The method is found and invoked by reflection to hide the on-screen zoom
                // buttons; if this fails the exception is dropped and the buttons stay.
                Method method = WebSettings.class.getDeclaredMethod(
                        "setDisplayZoomControls", Boolean.TYPE);
                method.setAccessible(true);
                method.invoke(webSettings, false);
            } catch (Exception ignored) {
            }
        }

        binding.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: coupon 5 with no couponUrl fetches the coupon with loading shown and
                // then opens the trade page; an existing couponUrl opens it at once; coupon 0 with
                // no couponUrl does nothing.
                if (tradeInProgress) {
                    ToastUtils.showShortToast("页面异常，请点击返回重试");
                } else if (product.coupon > 0 && TextUtils.isEmpty(product.couponUrl)) {
                    fetchCouponByProduct(true, true);
                } else if (!TextUtils.isEmpty(product.couponUrl)) {
                    openTradePage();
                }
            }
        });

        // The fetch starts only after the buy listener is set, so the button works once data
        // arrives.
        fetchAlimamaProduct();
    }

    private void openTradePage() {
        // Hidden while the trade page is open; goBackOrFinish shows it again.
        binding.couponBar.setVisibility(View.GONE);
        tradeInProgress = true;
        binding.loadingLayout.showLoading();
        // The loading overlay is hidden after two seconds whatever the page state.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.loadingLayout.hide();
            }
        }, 2000);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams();
        taokeParams.setPid("mm_00000000_00000000_000000000");
        AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);
        // Opens the coupon link, not the item detail page.
        AlibcBasePage page = new AlibcPage(product.couponUrl);
        AlibcTrade.show(this, binding.webview, new ProductWebViewClient(), new WebChromeClient(), page,
                showParams, taokeParams, null, new
                        AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                ToastUtils.showShortToast("支付成功");
                                // paySuccessOrders holds the paid order ids, which are sent to the
                                // server as one comma-joined string.
                                claimRedPacket(alibcTradeResult.payResult.paySuccessOrders);
                                AppUtils.trackEvent("pay_success");
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                AppUtils.trackEvent("pay_failed");
                            }
                        });
    }

    private void claimRedPacket(final List<String> oids) {
        final String uid = App.getInstance().uid;
        // With no uid the user is sent to log in, and on completion this method runs again with
        // the same order ids, now reading the new uid.
        if (AppUtils.isEmpty((Object) uid)) {
            new LoginHelper().startLogin(new CompleteCallback<User>() {
                @Override
                public void onComplete(User user) {
                    claimRedPacket(oids);
                }
            }, false);
        } else {
            StringBuilder builder = new StringBuilder();
            // Each id is followed by a comma and the final one is removed, so ["11","22"] becomes
            // "11,22".
            for (String id : oids) {
                builder.append(id).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            RetrofitClient.getInstance().createJsonApiService()
                    .payRedPacket(uid, product.productId, builder.toString())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(handleResponse(builder), new Action1() {
                        @Override
                        public void call(Object o) {
                            Throwable throwable = (Throwable) o;
                            throwable.printStackTrace();
                        }
                    });

        }
    }

    /**
     * Overload of handleResponse that opens RedPacketActivity with the joined order ids, only when
     * the server returns code 200.
     */
    private Action1 handleResponse(final StringBuilder builder) {
        return new Action1() {
            @Override
            @SuppressWarnings("unchecked")
            public void call(Object o) {
                Response<String> response = (Response<String>) o;
                if (response.code == 200) {
                    Intent intent = new Intent(ProductDetailActivity.this, RedPacketActivity.class);
                    intent.putExtra("oid", builder.toString());
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * Posts the serialized product to get coupon links; an existing kouling is kept and tkl is
     * used only when kouling is empty.
     */
    private void fetchCouponByUrl(boolean showLoading, final boolean gotoDetail) {
        if (showLoading) {
            binding.loadingLayout.showLoading();
        }
        RetrofitClient.getInstance().createJsonApiService()
                .createCoupon(JSON.toJSONString(product))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void call(Object o) {
                        Response<Coupon> response = (Response<Coupon>) o;
                        product.couponUrl = response.data.couponUrl;
                        product.tkUrl = response.data.tkUrl;
                        if (AppUtils.isEmpty((Object) product.kouling)) {
                            product.kouling = response.data.tkl;
                        }
                        if (!AppUtils.isEmpty((Object) product.kouling)) {
                            binding.layoutTitle.koulingButton.setVisibility(View.VISIBLE);
                        }
                        // Only a buy-triggered call opens the trade page; the delayed refresh just
                        // stores the links.
                        if (gotoDetail) {
                            openTradePage();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable throwable = (Throwable) o;
                        throwable.printStackTrace();
                        // The failure toast depends on the config showCoupon switch, but the
                        // loading overlay is hidden in every case.
                        if (App.getInstance().config != null && App.getInstance().config.showCoupon) {
                            ToastUtils.showShortToast("获取优惠券信息失败");
                        }
                        binding.loadingLayout.hide();
                    }
                });
    }

    /**
     * Queries coupon links by product id, seller id and uid; unlike fetchCouponByUrl it shows the
     * kouling button whenever it does not navigate.
     */
    private void fetchCouponByProduct(boolean showLoading, final boolean gotoDetail) {
        if (showLoading) {
            binding.loadingLayout.showLoading();
        }
        String uid = "";
        // The uid is only read when the app config is loaded; otherwise an empty string is sent.
        if (App.getInstance().config != null) {
            uid = App.getInstance().uid;
        }
        RetrofitClient.getInstance().createJsonApiService()
                .getCoupon(product.productId, product.sellerId, uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            @SuppressWarnings("unchecked")
            public void call(Object o) {
                Response<Coupon> response = (Response<Coupon>) o;
                product.couponUrl = response.data.couponUrl;
                product.tkUrl = response.data.tkUrl;
                if (AppUtils.isEmpty((Object) product.kouling)) {
                    product.kouling = response.data.tkl;
                }
                if (gotoDetail) {
                    openTradePage();
                } else {
                    binding.layoutTitle.koulingButton.setVisibility(View.VISIBLE);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                if (App.getInstance().config != null && App.getInstance().config.showCoupon) {
                    ToastUtils.showShortToast("获取优惠券信息失败");
                }
                binding.loadingLayout.hide();
            }
        });
    }

    /**
     * Picks the page to load: with id 0 it uses tkUrl, then couponUrl, or shows a toast and
     * returns; with an id it uses the detail page, unless coupon is 0, goCommonPage is false and
     * tkUrl is set. Example: id 42, coupon 0, goCommonPage false, tkUrl set opens tkUrl.
     */
    private void openProductPage() {
        showCouponBadge();
        AlibcTaokeParams taokeParams = new AlibcTaokeParams();
        taokeParams.setPid("mm_00000000_00000000_000000000");
        AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);
        AlibcBasePage page;
        if (product.productId == 0) {
            if (!AppUtils.isEmpty((Object) product.tkUrl)) {
                page = new AlibcPage(product.tkUrl);
            } else if (!AppUtils.isEmpty((Object) product.couponUrl)) {
                page = new AlibcPage(product.couponUrl);
            } else {
                ToastUtils.showShortToast("参数异常，请重试");
                return;
            }
        } else {
            if (product.goCommonPage) {
                page = new AlibcDetailPage("" + product.productId);
            } else if (product.coupon == 0 && !AppUtils.isEmpty((Object) product.tkUrl)) {
                page = new AlibcPage(product.tkUrl);
            } else {
                page = new AlibcDetailPage("" + product.productId);
            }
        }

        // A new ProductWebViewClient is passed each time, so link interception and loading-hide
        // behaviour stay the same on SDK-opened pages.
        AlibcTrade.show(this, binding.webview, new ProductWebViewClient(), new WebChromeClient(), page,
                showParams, taokeParams, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        ToastUtils.showShortToast("支付成功");
                        claimRedPacket(alibcTradeResult.payResult.paySuccessOrders);
                        AppUtils.trackEvent("pay_success");
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        AppUtils.trackEvent("pay_failed");
                    }
                });

        // Fallback hide after three seconds, alongside the 1.5 second hide in onPageFinished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.loadingLayout.hide();
            }
        }, 3000);
    }

    private void showCouponBadge() {
        // The badge needs a loaded config with showCoupon on and a positive coupon; coupon 10 puts
        // the number 10 into the text.
        if (App.getInstance().config != null && App.getInstance().config.showCoupon &&
                product.coupon > 0) {
            binding.couponBar.setVisibility(View.VISIBLE);
            binding.couponText.setText("可领" + product.coupon + "元券");
        }
    }

    /**
     * Takes the text between the first "id=" and the next "&", so "...?id=123&x=1" gives 123; no
     * "id=" or any parse error returns 0, which never matches a positive productId.
     */
    private long parsePidFromUrl(String url) {
        long pid = 0;
        if (url.contains("id=")) {
            try {
                String temp = url.substring(url.indexOf("id=") + 3);
                String idStr = temp.substring(0, temp.indexOf("&"));
                pid = Long.parseLong(idStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pid;
    }

    /**
     * Set when a uland page loads; the next loaded URL whose id matches the current product is
     * then intercepted.
     */
    private boolean awaitingUlandRedirect;

    /**
     * Hides the loading overlay as pages finish or fail, and routes links to other items into a
     * new instance of this activity.
     */
    private class ProductWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Delayed so the overlay stays a little after load completes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.hide();
                }
            }, 1500);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String
                failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            binding.loadingLayout.hide();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors cancel the load instead of proceeding, and the overlay is hidden so the
            // user is not left waiting.
            handler.cancel();
            binding.loadingLayout.hide();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links containing s.click are left to load normally; other links with an id are
            // checked for a different product.
            if (url.contains("id=") && !url.contains("s.click")) {
                try {
                    String temp = url.substring(url.indexOf("id=") + 3);
                    String idStr = temp.substring(0, temp.indexOf("&"));
                    // This local shadows the field, which is reached through
                    // ProductDetailActivity.this; the product used after the try block is the
                    // field.
                    Product product;
                    // An id value with this prefix is not an item id, so the link is kept as a
                    // couponUrl on a new empty Product.
                    if (idStr.startsWith("mm_00000000")) {
                        product = new Product();
                        product.couponUrl = url;
                    } else {
                        long pid = Long.parseLong(idStr);
                        product = new Product(pid);
                    }
                    // Only a different product opens a new screen; returning true stops this
                    // WebView loading the link. The same id falls through to the redirect handling
                    // below.
                    if (ProductDetailActivity.this.product.productId != product.productId) {
                        Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity
                                .class);
                        intent.putExtra("product", product);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            boolean handled = false;
            // Only for common-page products with a coupon: after the uland page, the URL for this
            // same item is caught, the product page is reopened, the coupon bar hidden and history
            // cleared so back does not return to the coupon pages.
            if (product.goCommonPage && product.coupon > 0) {
                if (url.contains("uland.taobao.com")) {
                    awaitingUlandRedirect = true;
                } else if (awaitingUlandRedirect) {
                    long pid = parsePidFromUrl(url);
                    handled = product.productId == pid;
                    if (handled) {
                        awaitingUlandRedirect = false;
                        openProductPage();
                        binding.couponBar.setVisibility(View.GONE);
                        view.clearHistory();
                    }
                }
            }
            // Returning true cancels the WebView's own load of this URL.
            return handled;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.onPageResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.onPagePause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached and destroyed first, then pending runnables are removed, then
        // the SDK and trade context are released.
        destroyWebView();
        // Pending delayed hide and coupon refresh callbacks are dropped so they do not
        // touch views after destroy.
        handler.removeCallbacksAndMessages(null);
        AlibcTradeSDK.destory();
        releaseTradeContext();
        super.onDestroy();
    }

    private void releaseTradeContext() {
        try {
            AlibcTradeContextManager.destroyContext(binding.webview);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected long getProductId() {
        // Reads the current product, which may be the search hit that replaced the intent product.
        return product.productId;
    }

    private void destroyWebView() {
        if (binding.webview != null) {
            try {
                binding.webview.removeAllViews();
                ((ViewGroup) binding.webview.getParent()).removeView(binding.webview);
                binding.webview.clearHistory();
                binding.webview.setTag(null);
                binding.webview.destroy();
            } catch (Exception ignore) {
            }
        }
    }
}

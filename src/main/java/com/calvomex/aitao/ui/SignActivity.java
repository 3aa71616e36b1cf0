/*
 * Hosts a web check-in page in a WebView and turns the page's constellation request into a points
 * submission. setupWebView configures the WebView and loads the sign URL from App's config.
 * SignWebViewClient hides the loading view when a page finishes or fails, and answers
 * constellation URLs from the app's own API instead of the remote server. After each such
 * interception, fetchLuckNumber requests the same API URL on a new thread, reads data.luckNum and
 * returns to the UI thread to call submitSign, whose callback handleSignResponse shows the outcome
 * and updates the cached user in App.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.ActivitySignBinding;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.HttpUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class SignActivity extends BaseFragmentActivity {
    private ActivitySignBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(getApplication(), "new_sign_page");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign);
        setupWebView();
        binding.titleBar.appTitle.setText("星座签到");
        binding.titleBar.getRoot().setBackgroundColor(Color.parseColor("#1A0734"));
        binding.titleBar.back.setVisibility(View.VISIBLE);
        binding.titleBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Used by the hardware back key: it steps back through web history while there is any, so the
     * activity closes only from the first page.
     */
    private void goBackOrExit() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key and stops the default back handling, which would finish
        // the activity even when the WebView could still go back.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            goBackOrExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class SignWebViewClient extends WebViewClient {

        public SignWebViewClient() {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            binding.loadingView.hide();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            //"https://activity.m.duiba.com.cn/signactivity/constellation?constellationType=xxxx"
            WebResourceResponse result;
            // This callback runs for each resource the WebView loads, off the UI thread, which is
            // why a blocking HttpUtils.get can be made below; only URLs under the constellation
            // path are rewritten, and every other URL gets the default handling.
            if (url.startsWith("https://activity.m.duiba.com.cn/signactivity/constellation")) {
                MobclickAgent.onEvent(App.getInstance(), "new_click_sign");
                // The offset 18 skips the parameter name plus its '=' sign; for a URL ending in
                // constellationType=abc&x=1 this leaves abc&x=1, and the cut below yields abc.
                String tempStr1 = url.substring(url.indexOf("constellationType") + 18);
                // the type may be the last parameter, without a following '&'
                int paramsEnd = tempStr1.indexOf("&");
                String params = paramsEnd >= 0 ? tempStr1.substring(0, paramsEnd) : tempStr1;
                // Decoding and then encoding normalises the value: an already escaped a%20b and a
                // raw a b both become a%20b, so the type is never escaped twice.
                params = Uri.encode(Uri.decode(params));
                String requestUrl = "http://api.example//aitao/api/tao/v1/constellation?type=" + params;
                // The API response body is served to the page as the response to its own request,
                // so the page renders whatever this endpoint returns.
                String content = HttpUtils.get(requestUrl);

                ByteArrayInputStream jisonStream = new ByteArrayInputStream(content.getBytes());
                // Awarding points is kept apart from serving the page: fetchLuckNumber repeats the
                // request on its own thread only to read the lucky number.
                fetchLuckNumber(requestUrl);
                result = new WebResourceResponse("", "", jisonStream);
            } else {
                result = super.shouldInterceptRequest(view, url);
            }

            return result;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // The loading view is also hidden on load errors, so the spinner is not left over a
            // failed page.
            binding.loadingView.hide();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);

            binding.loadingView.hide();
        }
    }

    private void setupWebView() {
        binding.webView.setWebViewClient(new SignWebViewClient());
        binding.webView.requestFocusFromTouch();
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= 8) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setAllowFileAccess(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webSettings.setUseWideViewPort(true);

        if (android.os.Build.VERSION.SDK_INT >= 8) {

            webSettings.setLoadWithOverviewMode(true);

            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setAppCacheEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                // The method is looked up by reflection, and any failure is ignored so setup
                // continues to the page load.
                Method method = WebSettings.class.getDeclaredMethod("setDisplayZoomControls", boolean.class);
                method.setAccessible(true);
                method.invoke(webSettings, false); // 隐藏webview缩放按钮
            } catch (Exception e) {
            }
        }
        // The loading view shown after loadUrl is hidden by SignWebViewClient in onPageFinished or
        // in one of its error callbacks.
        binding.webView.loadUrl(App.getInstance().config.signUrl);
        binding.loadingView.showLoading();
    }

    private void fetchLuckNumber(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String content = HttpUtils.get(url);
                    JSONObject object = new JSONObject(content);
                    // optInt yields 0 when luckNum is absent or not a number; if data is missing,
                    // getJSONObject throws, the catch logs it, and nothing is submitted.
                    final int luckNum = object.getJSONObject("data").optInt("luckNum");
                    // submitSign is posted to the UI thread, so the submission and its toasts
                    // start there and not on this worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitSign(luckNum);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void submitSign(final int score) {
        // A lucky number of 0, including the missing-value case above, is submitted as 1: for
        // example, 0 becomes 1 and 7 stays 7.
        final int actualScore = score == 0 ? score + 1 : score;
        AppUtils.submitScore(actualScore, 0, -1, new CompleteCallback<Response<User>>() {
            @Override
            public void onComplete(Response<User> result) {
                handleSignResponse(result, actualScore);
            }
        });
    }

    private void handleSignResponse(Response<User> result, int score) {
        // Code -101 shows a retry toast and changes nothing. Code -102 means today's sign is
        // already done, so only the local sign flag is set. Any other code is treated as success,
        // and the returned user replaces App's cached user.
        if (result.code == -101) {
            ToastUtils.showShortToast("签到异常，请重试");
        } else if (result.code == -102) {
            ToastUtils.showShortToast("今天已经签到了哦，明天再来吧~");
            App.getInstance().user.sign = true;
        } else {
            ToastUtils.showShortToast("今日获得" + score + "枚幸运币");
            App.getInstance().user = result.data;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

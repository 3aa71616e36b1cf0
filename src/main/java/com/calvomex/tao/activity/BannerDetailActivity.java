/*
 * Loads the URL passed in the banner_link extra into a WebView and copies each page title into the
 * title bar; the back button finishes the activity.
 */
package com.calvomex.tao.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvomex.aitao.R;

/**
 * Banner详情：在WebView中打开banner的链接，标题取网页标题
 */
public class BannerDetailActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tao_activity_banner);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it
        // off to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ((TextView) findViewById(R.id.title)).setText(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("banner_link"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so it releases its resources while the
        // activity still exists.
        mWebView.destroy();
        super.onDestroy();
    }
}

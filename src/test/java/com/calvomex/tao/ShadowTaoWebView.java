package com.calvomex.tao;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView has no web engine behind getHandler(); a WebView's handler runs on the main thread. */
@Implements(WebView.class)
public class ShadowTaoWebView extends ShadowWebView {
    /**
     * Work a page posts runs on the main looper, so it happens when the tests idle the main
     * thread.
     */
    @Implementation
    protected Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}

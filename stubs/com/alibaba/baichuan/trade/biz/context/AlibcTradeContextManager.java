// Stand-in for the Alibaba Baichuan trade SDK 3.x (not served by any registry): the stand-in keeps
// no context per WebView, so there is nothing to destroy.
package com.alibaba.baichuan.trade.biz.context;

import android.webkit.WebView;

public class AlibcTradeContextManager {
    public static void destroyContext(WebView webView) {
    }
}

// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): start-up has nothing to do and
// getService hands out the service asked for. The trade services open no page (they are handed no WebView)
// and report no payment by themselves. Test hook: lastCallback is the callback of the last trade call;
// a test reports a payment or a failure on it.
package com.alibaba.sdk.android;

import android.content.Context;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

public class AlibabaSDK {
    public static TradeProcessCallback lastCallback;

    public static void asyncInit(Context context) {
    }

    public static <T> T getService(Class<T> type) {
        try {
            return type.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}

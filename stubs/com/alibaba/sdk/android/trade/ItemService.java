// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): opens an item page by URL; no page
// is opened here.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

import java.util.Map;

public class ItemService {
    public void showPage(Activity activity, TradeProcessCallback callback, Map<String, String> settings, String url) {
        AlibabaSDK.lastCallback = callback;
    }
}

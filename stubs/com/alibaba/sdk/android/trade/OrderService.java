// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): orders an item with SKU choice;
// no page is opened here.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.Map;

public class OrderService {
    public void showTaoKeOrderWithSKU(Activity activity, TradeProcessCallback callback, String title, String itemId,
                                      Map<String, String> exParams, TaokeParams taokeParams) {
        AlibabaSDK.lastCallback = callback;
    }
}

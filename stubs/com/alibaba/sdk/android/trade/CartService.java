// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): adds an item to the cart; no page
// is opened here.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.Map;

public class CartService {
    public void addTaoKeItem2Cart(Activity activity, TradeProcessCallback callback, String title, String itemId,
                                  Map<String, String> exParams, TaokeParams taokeParams) {
        AlibabaSDK.lastCallback = callback;
    }
}

// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): opens a trade page (cart,
// orders); no page is opened here.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.Page;

import java.util.Map;

public class TradeService {
    public void show(Page page, TaokeParams taokeParams, Activity activity, Map<String, String> exParams,
                     TradeProcessCallback callback) {
        AlibabaSDK.lastCallback = callback;
    }
}

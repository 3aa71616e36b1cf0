// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): result of a paid trade, with
// the ids of the paid orders (a test fills paySuccessOrders before reporting a payment).
package com.alibaba.sdk.android.trade.model;

import java.util.ArrayList;
import java.util.List;

public class TradeResult {
    public List<Long> paySuccessOrders = new ArrayList<>();
}

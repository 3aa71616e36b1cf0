// Stand-in for the Alibaba Baichuan trade SDK 3.x (not served by any registry): result of a paid trade,
// with the ids of the paid orders (a test fills payResult.paySuccessOrders before reporting a payment).
package com.alibaba.baichuan.trade.biz.context;

import java.util.ArrayList;
import java.util.List;

public class AlibcTradeResult {
    public PayResult payResult = new PayResult();

    public static class PayResult {
        public List<String> paySuccessOrders = new ArrayList<>();
    }
}

// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): the user's order list (status
// filter, all orders or not).
package com.alibaba.sdk.android.trade.page;

public class MyOrdersPage extends Page {
    public MyOrdersPage(int status, boolean allOrders) {
    }
}

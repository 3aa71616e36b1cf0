// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): the user's cart page.
package com.alibaba.sdk.android.trade.page;

public class MyCartsPage extends Page {
}

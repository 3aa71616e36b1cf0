// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): what every trade page is.
package com.alibaba.sdk.android.trade.page;

public abstract class Page {
}

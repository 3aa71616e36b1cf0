// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): trade defaults set at start-up.
package com.alibaba.sdk.android.trade;

public class TradeConfigs {
    public static String defaultItemDetailWebViewType;
    public static String defaultTaokePid;
}

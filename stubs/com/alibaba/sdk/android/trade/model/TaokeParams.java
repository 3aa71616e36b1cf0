// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): the rebate (taoke) ids.
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {
    public String pid;
    public String unionId;
}

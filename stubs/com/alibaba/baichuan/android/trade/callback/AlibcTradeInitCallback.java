// Stand-in for the Alibaba Baichuan trade SDK 3.x (not served by any registry): result of the SDK start.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}

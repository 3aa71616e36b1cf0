// Stand-in for the Alibaba Baichuan trade SDK 3.x (not served by any registry): how a page opens (every
// page opens as H5 here, since no Taobao app is installed).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public AlibcShowParams(OpenType openType, boolean backToApp) {
    }
}

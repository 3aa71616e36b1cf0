// Stand-in for the Alibaba Baichuan trade SDK 3.x (not served by any registry): the ways a page opens.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, H5
}

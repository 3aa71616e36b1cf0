// Stand-in for the Alibaba Baichuan trade SDK 3.x (not served by any registry): a page with its H5 URL.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public abstract String getUrl();
}

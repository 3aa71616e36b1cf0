// Stand-in for the Alibaba Baichuan trade SDK 3.x (not served by any registry): the user's order list page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcPage {
    public AlibcMyOrdersPage(int status, boolean allOrder) {
        super("https://h5.m.taobao.com/mlapp/olist.html");
    }
}

// Stand-in for the Alibaba Baichuan trade SDK 3.x (not served by any registry): the rebate (taoke) id.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public String pid;

    public void setPid(String pid) {
        this.pid = pid;
    }
}

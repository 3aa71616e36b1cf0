/*
 * Holds an image address with two lists, tops and shelfs, both starting empty.
 */
package com.calvomex.aitao.bean;

import java.util.ArrayList;
import java.util.List;

/** 9块9 广告 */
public class NineAd {
    /** 图片地址 */
    public String pic;
    public List<ZheTop> tops = new ArrayList<ZheTop>();
    public List<ZheShelf> shelfs = new ArrayList<ZheShelf>();
}

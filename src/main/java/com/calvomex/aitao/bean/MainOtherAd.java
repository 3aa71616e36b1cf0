/*
 * Groups custom ads with a column count and a background color string.
 */
package com.calvomex.aitao.bean;

import java.util.List;

public class MainOtherAd {
    /** 广告列数 */
    public int column;
    public List<CustomAd> ads;
    public String bgColor;
}

/*
 * Holds the secondary home-page section: a top ad, an ad block, titles and icons, and product,
 * recommendation and promotion lists that start empty.
 */
package com.calvomex.aitao.bean;

import java.util.ArrayList;
import java.util.List;

public class MainOther {
    /** 顶部广告 */
    public Ad ad;
    public MainOtherAd mainOtherAd;

    /** 主标题 */
    public String title1;
    /** 副标题 */
    public String title2;
    /** 主图标 */
    public String preferencePic1;
    /** 副图标 */
    public String preferencePic2;

    public List<Product> tenProducts = new ArrayList<>();
    public List<CatRecommend> recommends = new ArrayList<>();
    public List<Ad> otherPromotion = new ArrayList<>();

}

/*
 * Carries the home-screen configuration: banners, featured items, categories, tags, keyword lists,
 * ads, brand and activity promotions, page URLs and display switches. The list fields start empty
 * rather than null, so callers can iterate them without checks. todays and the single-object
 * promotions stay null until assigned.
 */
package com.calvomex.aitao.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 头部配置信息 */
public class Config {

    public boolean isUseLocal = false;
    /** 搜索框的数据是否动态设置 */
    public boolean isSearchUseLocal = false;
    /** 头部轮播图 */
    public List<Banner> banners = new ArrayList<Banner>();
    /** 首页精选 */
    public List<Feature> features = new ArrayList<Feature>();
    /** 首页类目 */
    public List<Category> categories = new ArrayList<Category>();
    /** 首页标签 */
    public List<Tag> tags = new ArrayList<Tag>();
    /** 关键字推广 */
    public List<String> ads = new ArrayList<>();
    /** 显示推荐理由的关键字 */
    public List<String> detailTag = new ArrayList<>();
    /** 需要特殊处理的关键字数据 */
    public List<String> needDealTag = new ArrayList<>();
    /** 需要进入更多商品的类目ID */
    public List<String> idTag = new ArrayList<>();
    /** 需要进入webView的类目 */
    public List<String> newWebViewTags = new ArrayList<>();
    /** 今日特价商品 */
    public List<Product> todays;
    /** 特价倒计时剩余时间 */
    public long remainTime;
    /** 模式 */
    public int mode;
    /** 顶部提示文案 */
    public String tip;
    /**
     * ad, daPaiShits, jinKouShits and main9k9Url have no initializer, so they are null on a new
     * instance.
     */
    public Ad ad;
    public Shits daPaiShits;
    public Shits jinKouShits;
    public String main9k9Url;
    /** 活动推荐 */
    public Activity activity;
    /** 品牌团信息 */
    public Brand brand;
    /** 内容广告 */
    public CustomAd customAd;
    /** 动图广告 */
    public CustomAd gifAd;
    /** 允许展示组件的页面集合 */
    public Map<String, List<String>> cachePages = new HashMap<String, List<String>>();
    /** 显示优惠券 */
    public boolean showCoupon = true;
    /** 显示妈妈 */
    public boolean showMaMa = true;
    /** h5 跳转地址 */
    public String URL_BABY = "";
    /**
     * Like URL_BABY, these page addresses start as empty strings rather than null, so string calls
     * on them do not throw before they are assigned.
     */
    public String URL_IFASHION = "";
    public String URL_SUPPER = "";
    public String URL_9K9 = "";
    public String URL_20K = "";
    public String URL_GOODS = "";
    /** 启动入口 **/
    public String launcher = "";
    /** 签到页地址 */
    public String signUrl;
    /**
     * Starts true, like showCoupon and showMaMa.
     */
    public boolean showPreHeader = true;

    public List<Ad> otherAds = new ArrayList<Ad>();

    public boolean localLoadData = false;
}

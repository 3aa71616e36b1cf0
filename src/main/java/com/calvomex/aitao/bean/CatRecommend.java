package com.calvomex.aitao.bean;

/** 类目推荐数据 */
public class CatRecommend {
	
	/** 图片 */
	public String pic;
	/** 标题 */
	public String title;
	/** url */
	public String url;
	
}

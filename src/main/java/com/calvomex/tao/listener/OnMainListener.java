package com.calvomex.tao.listener;

import com.calvomex.tao.bean.Banner;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.bean.Region;

import java.util.List;

/**
 * 加载首页，完成监听
 */
public interface OnMainListener {

	/**
	 * 首页信息，包括 - banner / region / 推荐商品 
	 * @param banners
	 * @param region
	 * @param products
	 */
	public void onComplete(List<Banner> banners, List<Region> region, List<Product> products);
	
}

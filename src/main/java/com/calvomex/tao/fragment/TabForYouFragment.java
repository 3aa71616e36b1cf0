/*
 * Shows the for-you product tab on top of RegionCommonFrgament, passing it the request URL and the
 * top margin flag. Cached products from the database are shown first; the first network success
 * after that clears them and is saved as the new cache. The shared instance is cleared on destroy
 * so the next getInstance builds a new one.
 */
package com.calvomex.tao.fragment;

import com.calvomex.tao.bean.Product;
import com.calvomex.tao.db.DBUtils;
import com.calvomex.tao.listener.OnCompleteListener;
import com.calvomex.tao.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 为你推荐
 *
 */
public class TabForYouFragment extends RegionCommonFrgament {

	private static TabForYouFragment INSTANCE = new TabForYouFragment();
	private boolean hasCacheData = false;

	public static TabForYouFragment getInstance() {
		// INSTANCE is null after onDestroy; the URL and margin flag are set again on every call.
		if(INSTANCE == null) {
			INSTANCE = new TabForYouFragment();
		}
		INSTANCE.mUrl = "http://www.shop-api.example/aitao/api/v2/foryou?deviceId=^&version=2.0&os=Android";
		INSTANCE.mMarginTop = true;

		return INSTANCE;
	}

	@Override
	protected void initData() {
		// The cache read is started before the base class's load, so its callback can set
		// hasCacheData.
		DBUtils.getInstance().getForYouProducts(new OnCompleteListener<List<Product>>() {
			@Override
			public void onComplete(List<Product> beans) {
				stopAnim();
				hasCacheData = true;
				if(!CommonUtils.isEmptyList(beans)) {
					mAdapter.addLast(beans);
				}
			}
		});
		super.initData();
	}

	@Override
	protected void doOnSuccess(boolean refresh, List<Product> products) {
		// The first success after cached items were shown clears them and saves the new products
		// as the cache before the base class handles them.
		if(hasCacheData) {
			mAdapter.clean();
			hasCacheData = false;
			DBUtils.getInstance().saveForYouProducts(products);
		}
		super.doOnSuccess(refresh, products);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("foryou_fragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("foryou_fragment");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared so the next getInstance returns a new fragment.
		INSTANCE = null;
	}
}

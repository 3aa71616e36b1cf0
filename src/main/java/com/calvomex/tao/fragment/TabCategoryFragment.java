/*
 * Shows the category tab: a list of recommended products under a header that holds a three-column
 * category grid. A single shared instance takes its categories from the application, or from the
 * database when that list is empty. On create it shows the loading animation, starts a network
 * fetch and reads cached recommendations from the database. hasCacheData links the two: if the
 * cache has been delivered, the next network result clears the list and is saved as the new cache.
 * Scrolling near the end fetches again and appends the result.
 */
package com.calvomex.tao.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvomex.aitao.R;
import com.calvomex.tao.activity.TAOApplication;
import com.calvomex.tao.adapter.CategoryAdapter;
import com.calvomex.tao.adapter.CategoryProductAdapter;
import com.calvomex.tao.bean.Category;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.db.DBUtils;
import com.calvomex.tao.listener.OnCompleteListener;
import com.calvomex.tao.listener.OnResultListener;
import com.calvomex.tao.manager.ImageLoader;
import com.calvomex.tao.net.NetService;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.widget.CategoryGridViewDividerItemDecoration;
import com.calvomex.tao.widget.ProductListViewDividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TabCategoryFragment extends Fragment {

	private RecyclerView mCategoryRecycleView;
	private RecyclerView mRecommendRecycleView;
	private CategoryProductAdapter mProductAdapter = null;
	private CategoryAdapter mCategoryAdapter = null;
	private List<Category> mCategories;
	/**
	 * Handed to the product adapter as its data list.
	 */
	private List<Product> mProducts = new ArrayList<>();

	/**
	 * Created when the class loads and returned by every getInstance call.
	 */
	private static final TabCategoryFragment INSTANCE = new TabCategoryFragment();
	/**
	 * Updated in onScrolled and read when scrolling stops to decide whether to load more.
	 */
	private int mLastVisibleItem;
	private LinearLayoutManager mLinearLayoutManger;
	private View mHeaderView;

	private View mLoadingView;
	private ImageView mLoadingImageView;
	private AnimationDrawable mAnimationDrawable;
	/**
	 * Set when the database cache has been shown; cleared when a network result replaces it.
	 */
	private boolean hasCacheData = false;

	public static TabCategoryFragment getInstance() {
		INSTANCE.mCategories = TAOApplication.getInstance().categories;
		// An empty list is filled from the database and written back to the application, because
		// the header grid reads the application's field rather than mCategories.
		if (CommonUtils.isEmptyList(INSTANCE.mCategories)) {
			List<Category> categories = DBUtils.getInstance().getCategory();
			INSTANCE.mCategories = categories;
			TAOApplication.getInstance().categories = categories;
		}
		return INSTANCE;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_category_fragment, null);
		initView(view);
		initData();
		return view;
	}

	private void initData() {
		// Both the network and the database callbacks call stopAnim, so the first one to arrive
		// hides the animation.
		startAnim();
		fetchProduct();
		DBUtils.getInstance().getCategoryRecommend(new OnCompleteListener<List<Product>>() {
			@Override
			public void onComplete(List<Product> beans) {
				stopAnim();
				hasCacheData = true;
				if(!CommonUtils.isEmptyList(beans)) {
					mProductAdapter.addLast(beans);
				}
			}
		});
	}

	private void initView(View view) {
		initHeaderView();
		mRecommendRecycleView = view.findViewById(R.id.product_recycleview);
		initHeaderView();

		final int divider = CommonUtils.dip2px(8);
		mLinearLayoutManger = new LinearLayoutManager(getActivity());
		mRecommendRecycleView.setLayoutManager(mLinearLayoutManger);
		mRecommendRecycleView.setItemAnimator(new DefaultItemAnimator());
		mProductAdapter = new CategoryProductAdapter(getActivity(), mProducts);
		// The header holding the category grid is shown above the products.
		mProductAdapter.setHeaderView(mHeaderView);
		mRecommendRecycleView.setAdapter(mProductAdapter);
		mRecommendRecycleView.addItemDecoration(new ProductListViewDividerItemDecoration(divider, false, false));
		mRecommendRecycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Loads more when scrolling stops within the last three positions. For example,
				// with 20 items the fetch starts once position 17 or later is visible; each result
				// is appended.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItem >= mProductAdapter.getItemCount() - 3) {
					fetchProduct();
				}
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					ImageLoader.resume();
				} else if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					ImageLoader.pause();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// findLastVisibleItemPosition gives -1 when no item is visible, which keeps the
				// load-more check false.
				mLastVisibleItem = mLinearLayoutManger.findLastVisibleItemPosition();
			}
		});

		initLoadingAnim(view);
	}

	private void fetchProduct() {
		NetService.getInstance().fetchCategory("http://www.shop-api.example/aitao/api/v2/cate_recommend?deviceId=^&version=2.0&os=Android", new OnResultListener<Product>() {
			@Override
			public void onComplete(List<Product> beans) {
				stopAnim();
				// The first network result after a cached list clears that list, saves itself as
				// the new cache, then is appended; results after that are only appended.
				if(hasCacheData) {
					mProductAdapter.cleanData();
					hasCacheData = false;
					DBUtils.getInstance().saveCategoryRecommend(beans);
				}
				mProductAdapter.addLast(beans);
			}

			@Override
			public void onError(int status) {
				// On error the list keeps whatever it was already showing.
				stopAnim();
			}
		});
	}

	private void initHeaderView() {
		// Inflated with no parent and tagged "header".
		mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.tao_category_header, null);

		RecyclerView mCategoryRecycleView = mHeaderView.findViewById(R.id.category_recycleview);
		final int divider = CommonUtils.dip2px(1);

		// Categories are laid out three per row with 1dp dividers.
		mCategoryRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		mCategoryRecycleView.addItemDecoration(new CategoryGridViewDividerItemDecoration(divider, false));
		mCategoryRecycleView.setItemAnimator(new DefaultItemAnimator());
		// Reads the application's category list directly, so getInstance must have filled it for
		// the grid to have items.
		CategoryAdapter mCategoryAdapter = new CategoryAdapter(getActivity(), TAOApplication.getInstance().categories);
		mCategoryRecycleView.setAdapter(mCategoryAdapter);
		mHeaderView.setTag("header");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end are reported as a pair under "category_fragment" in onResume and
		// onPause.
		MobclickAgent.onPageStart("category_fragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("category_fragment");
	}

	private void initLoadingAnim(View view) {
		mLoadingView = view.findViewById(R.id.loading);
		mLoadingImageView = view.findViewById(R.id.loading_imageview);
		mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading);
		mLoadingImageView.setBackgroundDrawable(mAnimationDrawable);
	}

	private void startAnim() {
		mLoadingView.setVisibility(View.VISIBLE);
		mAnimationDrawable.start();
	}

	private void stopAnim() {
		mAnimationDrawable.stop();
		mLoadingView.setVisibility(View.GONE);
	}
}

/*
 * Shows a pull-to-refresh list of products of one of two types, chosen by the today flag.
 * onCreateView reads that flag, builds the views, then picks the request URL and starts the first
 * fetch. fetchData uses isLoading so only one request runs at a time. Each result drops products
 * the adapter already holds, gets its flags set by dealData and is appended. An empty result shows
 * the empty view if nothing is listed, or a toast otherwise.
 */
package com.calvomex.tao.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.tao.activity.TAOApplication;
import com.calvomex.tao.adapter.SupperCashAdapter;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.listener.OnResultListener;
import com.calvomex.tao.manager.ImageLoader;
import com.calvomex.tao.net.NetService;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.utils.ToastUtils;
import com.calvomex.tao.widget.ProductListViewDividerItemDecoration;

import java.util.List;

/**
 * 白菜页面
 */
public class SupperCashbackFragment extends Fragment {

	private SwipeRefreshLayout mRefreshLayout;
	private RecyclerView mRecycleView;
	private SupperCashAdapter mAdapter;
	
	private View mLoadingView; 
	private ImageView mLoadingImageView;
	private AnimationDrawable mAnimationDrawable;
	
	private boolean today = true; //是否是今日白菜
	private String mUrl = "";
	
	/**
	 * Set before a request and cleared in both callbacks; while it is true, later fetchData calls,
	 * such as a second swipe, do nothing.
	 */
	private boolean isLoading = false;
	private View mEmptyView;
	private TextView mTipTextView;
	
	/**
	 * Sets today on the new instance and in the fragment arguments, so the flag survives
	 * recreation.
	 */
	public static SupperCashbackFragment getInstance(boolean today) {
		SupperCashbackFragment fragment = new SupperCashbackFragment();
		fragment.today = today;
		Bundle args = new Bundle();
		args.putBoolean("today", today);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments win over the field set in getInstance, so a fragment the system recreates
		// without getInstance still gets the flag; a missing key gives true.
		if (getArguments() != null) {
			today = getArguments().getBoolean("today", true);
		}
		View view = inflater.inflate(R.layout.supper_cashback_fragment, null);
		init(view);
		initData();
		return view;
	}
	
	private void init(View view) {
		mRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_widget);
		mRecycleView = view.findViewById(android.R.id.list);
		mEmptyView = view.findViewById(R.id.empty_layout);
		mTipTextView = view.findViewById(R.id.feedback_tip);
		
		mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecycleView.setItemAnimator(new DefaultItemAnimator());
		final int divider = CommonUtils.dip2px(8);
		mRecycleView.addItemDecoration(new ProductListViewDividerItemDecoration(divider, false, false));
		
		
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The empty message is hidden while the refresh runs; the callbacks show it again
				// if the list is still empty.
				if(mAdapter.getItemCount() == 0) {
					mEmptyView.setVisibility(View.GONE);
				}
				// If a request is already running this returns at once, and the refresh indicator
				// is cleared by that request's callback.
				fetchData();
			}
		});
		mRefreshLayout.setColorSchemeResources(R.color.main_pink);
		
		initLoadingAnim(view);
		
		// Starts with no data; fetched products are added later through addLast.
		mAdapter = new SupperCashAdapter(getActivity(), null);
		mRecycleView.setAdapter(mAdapter);
		
		mRecycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Image loading pauses while the user drags and resumes once scrolling stops; a
				// fling that is still settling changes nothing.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					ImageLoader.resume();
				} else if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					ImageLoader.pause();
				}
			}
			
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		
		view.findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the application-wide unread-message flag before the feedback screen
				// opens.
				if(TAOApplication.getInstance().hasMessage){
					TAOApplication.getInstance().hasMessage = false;
				}
				CommonUtils.openFeedback(getActivity());
			}
		});
	}
	
	private void initData() {
		if(today){
			// Only the type value differs: 0 when today is true, 1 otherwise.
			mUrl = "http://www.shop-api.example/aitao/api/v2/supper_product?deviceId=^&version=2.0&type={type}&os=Android".replace("{type}", "0");
		} else{
			mUrl = "http://www.shop-api.example/aitao/api/v2/supper_product?deviceId=^&version=2.0&type={type}&os=Android".replace("{type}", "1");
		}

		// Gender 1 gets a different tip text in the empty view.
		if(TAOApplication.getInstance().gender == 1){
			mTipTextView.setText(R.string.search_empty_man);
		}
		// The loading animation starts only on this first load; later refreshes show just the
		// refresh indicator.
		startAnim();
		fetchData();
	}
	
	private void fetchData() {
		if(!isLoading) {
			isLoading = true;
		NetService.getInstance().fetchProduct(mUrl, new OnResultListener<Product>() {
			@Override
			public void onComplete(List<Product> beans) {
				stopAnim();
				isLoading = false;
				mRefreshLayout.setRefreshing(false);
				if(!CommonUtils.isEmptyList(beans)) {
					// Removes from the received list every product equal to one already shown. For
					// example, 5 fetched with 2 already listed leaves 3, and if all 5 were listed
					// the list becomes empty and takes the branch below.
					beans.removeAll(mAdapter.getDataSource());
				}
				if (CommonUtils.isEmptyList(beans)) {
					// An empty result shows the empty view only when nothing is listed; otherwise
					// the user is told there is nothing new.
					if(mAdapter.getItemCount() == 0){
						mEmptyView.setVisibility(View.VISIBLE);
					} else{
						ToastUtils.show(R.string.no_new_product);
					}
				} else {
					// Flags are set before addLast, so rows are bound with them already set.
					dealData(beans);
					mEmptyView.setVisibility(View.GONE);
					mAdapter.addLast(beans);
				}
			}
			
			@Override
			public void onError(int status) {
				stopAnim();
				mRefreshLayout.setRefreshing(false);
				// On error, items already shown stay, and the empty view appears only when there
				// are none.
				if(mAdapter.getItemCount() == 0) {
					mEmptyView.setVisibility(View.VISIBLE);
				}
				isLoading = false;
			}
		});
		}
	}
	
	//商品id与mOpenIid相同时标记为白菜商品；非今日白菜不可购买
	private void dealData(List<Product> benas){
		for(Product product: benas){
			if(product.mProductId.equals(product.mOpenIid))
				product.supper = true;
			// Applies to every product when today is false, whatever the id check above found.
			if(!today){
				product.isCanBuy = false;
			}
		}
	}
	
	private void initLoadingAnim(View view) {
		mLoadingView = view.findViewById(R.id.loading);
		mLoadingImageView = view.findViewById(R.id.loading_imageview);
		// The frame animation is attached once here, then run and halted by startAnim and
		// stopAnim.
		mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading);
		mLoadingImageView.setBackgroundDrawable(mAnimationDrawable);
	}

	private void startAnim() {
		mLoadingView.setVisibility(View.VISIBLE);
		mAnimationDrawable.start();
	}

	protected void stopAnim() {
		mAnimationDrawable.stop();
		mLoadingView.setVisibility(View.GONE);
	}
}

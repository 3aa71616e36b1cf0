/*
 * Abstract base for the region product lists: a two-column grid under pull-to-refresh that loads
 * products from mUrl through NetService. Subclasses set mUrl in their constructor, and set mRid
 * and mMarginTop right after construction, before onCreateView builds the views and starts the
 * first load. fetchProduct uses isLoading to block overlapping requests. A refresh hands its
 * results to the adapter's addHeader, while loading more at the end of the list uses addLast.
 * Scrolling pauses and resumes ImageLoader and toggles a back-to-top button, and a SearchActivity
 * host can suppress the local loading indicators.
 */
package com.calvomex.tao.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.tao.activity.SearchActivity;
import com.calvomex.tao.activity.TAOApplication;
import com.calvomex.tao.adapter.CommAdapter;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.listener.OnLoadingListener;
import com.calvomex.tao.listener.OnResultListener;
import com.calvomex.tao.manager.ImageLoader;
import com.calvomex.tao.net.NetService;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.utils.ToastUtils;
import com.calvomex.tao.widget.ProductGridViewDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Region通用的fragment
 */
public abstract class RegionCommonFrgament extends Fragment {

    /**
     * Set when a request starts and cleared in both callbacks; while it is set, fetchProduct
     * returns at once.
     */
    private boolean isLoading = false; // 正在加载

    protected String mRid; // 小分区ID
    protected String mUrl; // 默认URL
    /**
     * Read once by the grid's item decoration in initView, so it must be set before the view is
     * created.
     */
    protected boolean mMarginTop; // 是否有marginTop

    private SwipeRefreshLayout mSwipeRefreshLayout;
    protected CommAdapter mAdapter;
    private RecyclerView mRecycleView;
    private View mEmptyLayout;
    private GridLayoutManager mGridLayoutManager;

    private OnLoadingListener mListener; // 数据完成监听
    /**
     * When true, the next time the fragment becomes visible to the user it refreshes once and then
     * clears the flag.
     */
    public boolean isLoadData = false; // 是否加载数据

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_region_common, null);
        initView(view);
        initData();
        return view;
    }

    protected void initData() {
        // startAnim runs before the first fetch so the loading view is up while the request is
        // pending; both callbacks call stopAnim.
        startAnim();
        fetchProduct(true);
    }

    private void initView(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_pink);
        mRecycleView = view.findViewById(android.R.id.list);
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecycleView.setLayoutManager(mGridLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // 8dp, converted to pixels, is the spacing between grid cells.
        int offSet = CommonUtils.dip2px(8);
        mRecycleView.addItemDecoration(new ProductGridViewDividerItemDecoration(offSet, mMarginTop));
        mAdapter = new CommAdapter(getActivity(), new ArrayList<Product>());
        mRecycleView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                fetchProduct(true);
            }
        });

        mRecycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page when scrolling stops near the end. For example, with 20
                // items and last visible position 18, 18 > 17 calls fetchProduct(false), and
                // isLoading drops any repeats.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItem > mAdapter.getItemCount() - 3) { // 上拉加载更多
                    fetchProduct(false);
                }

                // Image loading pauses while the user drags and resumes once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滚动加载图片
                    ImageLoader.resume();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ImageLoader.pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();
                // Scrolling back up to below position 10 hides the top button; for example, moving
                // from 11 to 9 hides it.
                if (lastVisibleItem < mLastVisibleItem && lastVisibleItem < 10
                        && isShow) { // 向上滚动
                    dismissTop();
                    isShow = false;
                }
                // mLastVisibleItem still holds the previous position until this assignment, which
                // is what makes the upward-scroll comparison possible; past position 10 the button
                // is shown, and isShow keeps each animation from repeating.
                mLastVisibleItem = lastVisibleItem;
                if (mLastVisibleItem > 10 && !isShow) {
                    showTop();
                    isShow = true;
                }
            }
        });

        mEmptyLayout = view.findViewById(R.id.empty_layout);
        if (TAOApplication.getInstance().gender == 1) {
            TextView feedback = view.findViewById(R.id.feedback_tip);
            feedback.setText(R.string.search_empty_man);
        }
        view.findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils.openFeedback(getActivity());
            }
        });
        initLoadingAnim(view);

        /** top */
        mTopImageView = view.findViewById(R.id.top);
        mTopImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the top button scrolls smoothly back to the first item.
                mRecycleView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Last visible grid position from the previous onScrolled call; the load-more check also reads
     * it.
     */
    private int mLastVisibleItem;

    /**
     * 获取产品
     *
     * @param isRefresh 是否刷新
     */
    public void fetchProduct(final boolean isRefresh) {
        if (isLoading) {
            return;
        }
        isLoading = true;

        // The substitution writes back into mUrl, so it happens only once: later calls find no '*'
        // and reuse the substituted URL. With mRid null, the '*' stays in place.
        if (mRid != null && mUrl.contains("*")) { // 如果小分区ID不为空,并且URL中含*，则替换;否则不替换
            mUrl = mUrl.replace("*", mRid);
        }

        // The spinner shows only for refreshes, and not while a SearchActivity host displays its
        // own loading.
        if (mSwipeRefreshLayout != null
                && isRefresh
                && getActivity() instanceof SearchActivity) { // 如果是搜索加载中，不显示refresh
            SearchActivity activity = (SearchActivity) getActivity();
            if (!activity.isShowLoading()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
        NetService.getInstance().fetchProduct(mUrl, new OnResultListener<Product>() {

            @Override
            public void onComplete(List<Product> dataList) {
                // Both callbacks run the same cleanup before handling the result: stop the
                // animation, clear isLoading and hide the spinner. They notify mListener.onEnd
                // last.
                stopAnim();
                isLoading = false;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                doOnSuccess(isRefresh, dataList);
                if (mListener != null) {
                    mListener.onEnd();
                }
            }

            @Override
            public void onError(int error) {
                stopAnim();
                isLoading = false;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                doOnFailed();
                if (mListener != null) {
                    mListener.onEnd();
                }
            }
        });
    }

    protected void doOnSuccess(boolean isRefresh, List<Product> dataList) {
        // The empty view replaces the list only when the response is empty and the adapter already
        // holds nothing, so an empty page after earlier results keeps the list shown.
        if (CommonUtils.isEmptyList(dataList) && mAdapter.getItemCount() == 0) { // 加载不到数据，并且之前也没有数据，则显示空界面
            mEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            if (isRefresh) {
                mAdapter.addHeader(dataList);
            } else {
                mAdapter.addLast(dataList);
            }
        }

    }

    public void cleanData() {
        if (mAdapter != null) {
            mAdapter.cleanData();
        }
    }

    private void doOnFailed() {
        ToastUtils.show(R.string.load_failed);
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isLoadData) {

            fetchProduct(true);
            isLoadData = false;
        }
    }

    /**
     * set on loading done listener
     */
    public void setOnLoadingListener(OnLoadingListener listener) {
        this.mListener = listener;
    }

    /** loading **/
    private ImageView mLoadingImageView;
    private View mLoadingView;
    private AnimationDrawable mAnimationDrawable;

    private void initLoadingAnim(View view) {
        mLoadingView = view.findViewById(R.id.loading);
        mLoadingImageView = view.findViewById(R.id.loading_imageview);
        // The frame animation is set as the image's background, so starting and stopping the
        // drawable drives what the user sees.
        mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading);
        mLoadingImageView.setBackgroundDrawable(mAnimationDrawable);
    }

    private void startAnim() {
        Activity activity = getActivity();
        // When a SearchActivity host is showing its own loading, neither the loading view nor the
        // animation starts.
        if (activity instanceof SearchActivity) {
            SearchActivity searchActivity = (SearchActivity) activity;
            if (searchActivity.isShowLoading()) {
                return;
            }
        }
        mLoadingView.setVisibility(View.VISIBLE);
        mAnimationDrawable.start();
    }

    protected void stopAnim() {
        mAnimationDrawable.stop();
        mLoadingView.setVisibility(View.GONE);
    }

    private boolean isShow = false;
    private ImageView mTopImageView;

    private void showTop() {
        if (!isShow) {
            // Slides the button horizontally from 100 to -50 pixels over 800 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mTopImageView,
                    "translationX",
                    100, -50);
            objectAnimator.setDuration(800);
            objectAnimator.start();
            mTopImageView.setVisibility(View.VISIBLE);
        }
    }

    private void dismissTop() {
        if (isShow) {
            // Reverses the slide, moving from -50 back to 100 pixels over 800 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mTopImageView,
                    "translationX",
                    -50, 100);
            objectAnimator.setDuration(800);
            objectAnimator.start();
            mTopImageView.setVisibility(View.VISIBLE);
        }
    }
}

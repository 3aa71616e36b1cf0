/*
 * Shows one main feature's products as a two-column grid with pull-to-refresh and load-more
 * paging, using getPinMainProducts with the feature's type and a page number. The feature comes
 * from the "bean" argument, and mPage holds the next page to ask for. The first load starts when
 * setUserVisibleHint reports the tab visible with an empty list. Later loads come from the retry
 * view, pull-to-refresh, or scrolling near the end. mLoading is true while a request is pending.
 */
package com.calvomex.pin.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.PinHomeFragmentItemBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.calvomex.pin.adapter.PinCommAdapter;
import com.calvomex.pin.bean.PinProduct;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinHomeItemFragment extends Fragment {
    private PinCommAdapter mAdapter;
    private PinHomeFragmentItemBinding mDataBinding;
    /**
     * Next page to request. It advances only after a non-empty reply, so after an error or an
     * empty page the same page is asked for again.
     */
    private int mPage = 1;
    private Feature mFeature;
    /**
     * Refreshed in onScrolled and compared with the item count when scrolling stops.
     */
    private int mLastVisibleItem;// 最后显示的图片位置
    /**
     * True while a page request is in flight.
     */
    private boolean mLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pin_home_fragment_item, null);
        mDataBinding = DataBindingUtil.bind(v);
        // Also read in setUserVisibleHint, so mFeature is set before any request uses
        // mFeature.type, whichever call comes first.
        mFeature = getArguments().getParcelable("bean");

        // No load starts here. Loading waits until the tab is reported visible.
        initView();

        return v;
    }

    private void initView() {
        mDataBinding.loading.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
        mDataBinding.refresh.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        mAdapter = new PinCommAdapter(getActivity());
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mDataBinding.recycleView.setLayoutManager(manager);
        mDataBinding.recycleView.addItemDecoration(new GridDecoration(10, false, false));
        mDataBinding.recycleView.setItemAnimator(new DefaultItemAnimator());
        mDataBinding.recycleView.setAdapter(mAdapter);
        mDataBinding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with 12 items, a last visible index of 9 passes 9 > 8, so the next page
                // loads once scrolling stops and no request is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLastVisibleItem > mAdapter.getItemCount() - 4 && !mLoading) {
                    loadData(false);
                }
                // Images pause while dragging and resume when the list is idle. The settling state
                // changes neither.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //开启图片加载线程
                    ImageLoader.resumeLoading();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //拖动时暂停图片加载
                    ImageLoader.pauseLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });
        ShopView refreshView = new ShopView(getActivity());
        mDataBinding.refresh.setRefreshHeader(refreshView);
    }

    private void loadData(boolean refresh) {
        // The loading view covers the screen only while the list is empty. The null checks allow a
        // call from setUserVisibleHint before onCreateView has run.
        if (mDataBinding != null && (mAdapter == null || mAdapter.getItemCount() == 0)) {
            mDataBinding.loading.showLoading();
        }
        int page = mPage;
        // A refresh asks for page 1 but leaves mPage alone until the reply turns out to be
        // non-empty.
        if (refresh) {
            page = 1;
        }
        loadHomeData(refresh, page);
    }

    private void loadHomeData(final boolean refresh, int page) {
        // Raised before the request and lowered in both callbacks. Only the scroll and visibility
        // triggers read it.
        mLoading = true;
        RetrofitClient.getInstance().createPinApiService().getPinMainProducts(mFeature.type, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<ArrayList<PinProduct>>>() {
            @Override
            public void call(Response<ArrayList<PinProduct>> response) {
                mLoading = false;
                // Stops the refresh header for every reply, refresh or not.
                mDataBinding.refresh.finishRefresh();
                // An empty page shows retry, except at the end of the list during load-more, where
                // the loaded products stay visible.
                if (AppUtils.isEmpty((Object) response.data)) {
                    if (!refresh && mAdapter.getItemCount() > 0) {
                        mDataBinding.loading.hide();
                    } else {
                        mDataBinding.loading.showNoNetwork();
                    }
                } else {
                    // Example: with mPage at 4, a successful refresh sets it to 1 and then 2, so
                    // load-more continues from page 2.
                    if (refresh) {
                        mPage = 1;
                    }
                    mPage++;
                    mDataBinding.loading.hide();
                    onResult(response.data, refresh);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mLoading = false;
                mDataBinding.refresh.finishRefresh();
                // An error replaces the list with the no-network view, even if products were
                // already shown.
                mDataBinding.loading.showNoNetwork();
            }
        });
    }

    private void onResult(List<PinProduct> pins, boolean refresh) {
        // The refresh flag goes to PinCommAdapter unchanged, and the adapter decides how the
        // products are merged.
        mAdapter.addProducts(pins, refresh);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Loads only when the tab is visible, its list is empty and nothing is pending, so
            // revisiting a filled tab does not request again.
            if ((mAdapter == null || mAdapter.getItemCount() == 0) && !mLoading) {
                mFeature = getArguments().getParcelable("bean");
                loadData(false);
            }
        }
    }
}

/*
 * Shows one brand feature's products as a two-column grid with pull-to-refresh and load-more
 * paging. The feature comes from the "bean" argument, and its type selects which products are
 * asked for. mPage holds the next page to request. The first load starts from setUserVisibleHint
 * when the tab becomes visible with an empty list. Later loads come from the retry view, the
 * refresh header, or scrolling near the end. Each non-empty reply goes to PinCommAdapter together
 * with the refresh flag, and mLoading is true while a request is pending.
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

public class PinBrandItemFragment extends Fragment {
    private PinCommAdapter mAdapter;
    private PinHomeFragmentItemBinding mDataBinding;
    /**
     * Next page to request. It starts at 1 and only moves on after a non-empty reply, so a failed
     * or empty load asks for the same page again.
     */
    private int mPage = 1;
    private Feature mFeature;
    /**
     * Written in onScrolled from the grid's layout manager and read when scrolling stops, to
     * decide whether to load more.
     */
    private int mLastVisibleItem;// 最后显示的图片位置
    /**
     * True while a page request is outstanding, so scrolling does not request the same page again.
     */
    private boolean mLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pin_home_fragment_item, null);
        mDataBinding = DataBindingUtil.bind(v);
        // The argument is read here and again in setUserVisibleHint, so mFeature is set whichever
        // of the two runs first.
        mFeature = getArguments().getParcelable("bean");

        // No request is made here. The first page is loaded once the tab becomes visible.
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
                // Example: with 20 items, the last three indices are 17 to 19. A last visible
                // index of 17 passes 17 > 16, so the next page is requested when scrolling stops,
                // unless a request is already pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mLoading
                        && mLastVisibleItem > mAdapter.getItemCount() - 4) {
                    loadData(false);
                }
                // Image loading pauses while the user drags and resumes when the list comes to
                // rest. The settling state leaves it as it was.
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
        // The full-screen loading view appears only while nothing is listed. The null checks cover
        // a call from setUserVisibleHint before the view and the adapter exist.
        if (mDataBinding != null && (mAdapter == null || mAdapter.getItemCount() == 0)) {
            mDataBinding.loading.showLoading();
        }
        int page = mPage;
        // A refresh always asks for page 1 without touching mPage. mPage is reset only if the
        // refresh reply has products.
        if (refresh) {
            page = 1;
        }
        loadBrandData(refresh, page);
    }

    private void loadBrandData(final boolean refresh, int page) {
        // Set before subscribing and cleared in both callbacks, so the scroll and visibility
        // triggers skip while a reply is pending. The retry click and the refresh listener do not
        // check this flag.
        mLoading = true;
        RetrofitClient.getInstance().createPinApiService().getPinBrandProducts(mFeature.type, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<ArrayList<PinProduct>>>() {
            @Override
            public void call(Response<ArrayList<PinProduct>> response) {
                mLoading = false;
                // The pull-to-refresh header is stopped whether or not this load came from a
                // refresh.
                mDataBinding.refresh.finishRefresh();
                // An empty page switches to the retry view, except at the end of the list during
                // load-more, where the loaded products stay visible.
                if (AppUtils.isEmpty((Object) response.data)) {
                    if (!refresh && mAdapter.getItemCount() > 0) {
                        mDataBinding.loading.hide();
                    } else {
                        mDataBinding.loading.showNoNetwork();
                    }
                } else {
                    // Example: after pages 1 and 2, mPage is 3. A refresh requests page 1, and on
                    // success mPage becomes 1 and then 2, so the next load-more asks for page 2.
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
                // Any failure, including one during load-more, covers the list with the no-network
                // view.
                mDataBinding.loading.showNoNetwork();
            }
        });
    }

    private void onResult(List<PinProduct> pins, boolean refresh) {
        // The refresh flag is passed through unchanged, and PinCommAdapter decides how the new
        // products join the list.
        mAdapter.addProducts(pins, refresh);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only for a visible tab whose list is empty and that has no request pending, so
        // returning to a filled tab does not reload it.
        if (isVisibleToUser) {
            if ((mAdapter == null || mAdapter.getItemCount() == 0) && !mLoading) {
                mFeature = getArguments().getParcelable("bean");
                loadData(false);
            }
        }
    }
}

/*
 * Shows hot products as a two-column grid with pull-to-refresh, loading as soon as the view is
 * created. It keeps no page number and no in-flight flag. Every load, whether from creation, the
 * retry view, pull-to-refresh or scrolling near the end, sends the same getPinHotProducts request.
 * onResult clears the adapter before adding each reply. getInstance hands out one shared instance.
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

public class PinHotFragment extends Fragment {
    private PinCommAdapter mAdapter;
    private PinHomeFragmentItemBinding mDataBinding;
    /**
     * Set in onScrolled and compared with the item count when scrolling stops.
     */
    private int mLastVisibleItem;// 最后显示的图片位置

    /**
     * Created once when the class loads, and every getInstance call returns it.
     */
    private static PinHotFragment INSTANCE = new PinHotFragment();

    public static PinHotFragment getInstance() {
        return INSTANCE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pin_home_fragment_item, null);
        mDataBinding = DataBindingUtil.bind(v);
        initView();
        // Unlike the item fragments, which wait until they are visible, this one starts loading as
        // soon as the view is built.
        loadData(false);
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
                // Triggers a load when scrolling stops within the last three items; with no page
                // parameter the same request repeats, and its reply replaces the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLastVisibleItem > mAdapter.getItemCount() - 4) {
                    loadData(false);
                }
                // Image loading pauses during a drag and resumes at rest.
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

    private void loadData(final boolean refresh) {
        // Unlike the item fragments, this has no null check on mDataBinding. Every caller runs
        // after onCreateView has bound it.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            mDataBinding.loading.showLoading();
        }
        RetrofitClient.getInstance().createPinApiService().getPinHotProducts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<ArrayList<PinProduct>>>() {
            @Override
            public void call(Response<ArrayList<PinProduct>> response) {
                // The refresh header is stopped on success and on failure alike.
                mDataBinding.refresh.finishRefresh();
                // With no page tracking, an empty reply shows the no-network view even when
                // products are already listed.
                if (AppUtils.isEmpty((Object) response.data)) {
                    mDataBinding.loading.showNoNetwork();
                } else {
                    mDataBinding.loading.hide();
                    // The reply replaces the list shown.
                    onResult(response.data, refresh);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any error covers the grid with the no-network view, and a click on that view
                // sends the request again.
                mDataBinding.refresh.finishRefresh();
                mDataBinding.loading.showNoNetwork();
            }
        });
    }

    private void onResult(List<PinProduct> pins, boolean refresh) {
        // Clears before adding on every reply, whether or not the reply came from a refresh.
        mAdapter.clearProducts();
        mAdapter.addProducts(pins, refresh);
    }
}

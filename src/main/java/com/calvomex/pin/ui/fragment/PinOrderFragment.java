/*
 * Lists pin orders in a single-column list with pull-to-refresh. The boolean "me" argument picks
 * the request action, "me" or "friends", and the app's pinMobile value is sent with it. The first
 * load runs when the view is created, and the retry view and refresh header send the same request
 * again. An empty reply shows an empty state with a tip text. The no-network view is kept for
 * failures.
 */
package com.calvomex.pin.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.PinHomeFragmentItemBinding;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.ListDecoration;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.calvomex.pin.adapter.PinOrderAdapter;
import com.calvomex.pin.bean.PinOrder;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinOrderFragment extends Fragment {
    private PinOrderAdapter mAdapter;
    private PinHomeFragmentItemBinding mDataBinding;
    /**
     * Copied from the "me" argument. True requests the "me" action and false requests "friends".
     */
    private boolean me;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pin_home_fragment_item, null);
        mDataBinding = DataBindingUtil.bind(v);
        // The fragment needs non-null arguments. A missing "me" key reads as false, which selects
        // the "friends" action.
        me = getArguments().getBoolean("me");

        initView();

        // The load starts right after initView, once the adapter and listeners exist.
        loadData();

        return v;
    }

    private void initView() {
        mDataBinding.loading.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        mDataBinding.refresh.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mAdapter = new PinOrderAdapter(getActivity());
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mDataBinding.recycleView.setLayoutManager(manager);
        // Linear layout with a ListDecoration of 5, as opposed to the two-column grid used for
        // products.
        mDataBinding.recycleView.addItemDecoration(new ListDecoration(5));
        mDataBinding.recycleView.setItemAnimator(new DefaultItemAnimator());
        mDataBinding.recycleView.setAdapter(mAdapter);
        ShopView refreshView = new ShopView(getActivity());
        mDataBinding.refresh.setRefreshHeader(refreshView);
    }

    private void loadData() {
        // The loading view covers the list only while it is empty. During a refresh with orders
        // already shown, only the header animates.
        if (mDataBinding != null && (mAdapter == null || mAdapter.getItemCount() == 0)) {
            mDataBinding.loading.showLoading();
        }
        loadHomeData();
    }

    private void loadHomeData() {
        String action = "me";
        if (!me) {
            action = "friends";
        }
        // Runs on an IO thread, and the callbacks run on the main thread so they can update the
        // views.
        RetrofitClient.getInstance().createPinApiService().getPinOrders(action, App.getInstance().pinMobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<List<PinOrder>>>() {
            @Override
            public void call(Response<List<PinOrder>> response) {
                mDataBinding.refresh.finishRefresh();
                if (AppUtils.isEmpty((Object) response.data)) {
                    // The tip is set before showEmpty so the empty state displays it.
                    mDataBinding.loading.setEmptyTip("订单空空的");
                    mDataBinding.loading.showEmpty();
                } else {
                    mDataBinding.loading.hide();
                    onResult(response.data);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mDataBinding.refresh.finishRefresh();
                // A failure shows the no-network view, and clicking it calls loadData again.
                mDataBinding.loading.showNoNetwork();
            }
        });
    }

    private void onResult(List<PinOrder> orders) {
        // Every reply, including one from a refresh, goes to addOrders, and PinOrderAdapter
        // decides whether earlier orders stay.
        mAdapter.addOrders(orders);
    }
}

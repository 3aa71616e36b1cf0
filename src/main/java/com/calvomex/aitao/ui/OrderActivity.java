/*
 * Shows the signed-in user's orders in a vertical list. onCreate creates the data-bound layout,
 * initViews sets up the title bar and the RecyclerView with its OrderAdapter, and loadOrders
 * fetches the orders for the current user's uid through Retrofit and RxJava. The adapter must
 * exist before loadOrders runs, because the success callback hands it the fetched list and then
 * reads its item count to choose the empty state. The loading layout is shown when the request
 * starts and hidden on success and on failure.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.OrderAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Order;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.ActivityOrderBinding;
import com.calvomex.aitao.widget.ListDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderActivity extends BaseFragmentActivity {
    private ActivityOrderBinding binding;
    private OrderAdapter adapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The binding is created before initViews and loadOrders because both reach every view
        // only through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order);
        initViews();
        loadOrders();
    }

    private void initViews() {
        binding.titleBinding.back.setVisibility(View.VISIBLE);
        binding.titleBinding.appTitle.setText("我的订单");
        binding.titleBinding.rightView.setVisibility(View.GONE);

        // The adapter is built here, before loadOrders is called, so it exists when the first
        // result arrives.
        adapter = new OrderAdapter(OrderActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new ListDecoration(15, 0));
        binding.recyclerView.setAdapter(adapter);

        binding.titleBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadOrders() {
        binding.loadingLayout.showLoading();
        // The request is keyed on the uid of the user held by App, runs on the io scheduler and is
        // observed on the main thread, so the callbacks below can update views directly.
        RetrofitClient.getInstance().createJsonApiService().getOrders(App.getInstance().user.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 delivers an Object, so it is cast to the expected
                        // response type; any other type would throw ClassCastException here.
                        onOrdersLoaded((Response<List<Order>>) o);
                    }

                    public void onOrdersLoaded(Response<List<Order>> result) {
                        binding.loadingLayout.hide();
                        adapter.setOrders(result.data);
                        // Emptiness is judged from the adapter after setOrders, so a result with
                        // no orders gives a count of 0 and the just-hidden layout is made visible
                        // again with the empty tip.
                        if (adapter.getItemCount() == 0) {
                            binding.loadingLayout.setEmptyTip("暂时还没有订单信息哦~");
                            binding.loadingLayout.setVisibility(View.VISIBLE);
                            binding.loadingLayout.showEmpty();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onLoadFailed((Throwable) o);
                    }

                    public void onLoadFailed(Throwable throwable) {
                        // On failure the stack trace is only printed and the loader hidden; no tip
                        // is shown and the list keeps its previous contents.
                        throwable.printStackTrace();
                        binding.loadingLayout.hide();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; each onResume call here is matched by the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

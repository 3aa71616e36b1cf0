/*
 * Screen that loads a list of Order records from the network into a RecyclerView through an
 * OrderAdapter, and reloads them with a pull-to-refresh gesture. onCreate inflates the layout,
 * wires the views in initView and then starts the first load in initData. The frame animation
 * covers only that first load; later loads show the SwipeRefreshLayout spinner instead. Both the
 * success and error callbacks hide the animation and the spinner. They then choose between the
 * empty view and the list from the fetched data and what the adapter already holds.
 */
package com.calvomex.tao.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.tao.adapter.OrderAdapter;
import com.calvomex.tao.bean.Order;
import com.calvomex.tao.listener.OnResultListener;
import com.calvomex.tao.net.NetService;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.widget.ProductGridViewDividerItemDecoration;

import java.util.List;

public class SupperCashBackActivity extends Activity {

    private RecyclerView mRecycleView;
    private OrderAdapter mAdapter;
    private View mEmptyView;
    private SwipeRefreshLayout mRefresh;

    private View mLoadingView;
    private ImageView mLoadingImageView;
    private AnimationDrawable mAnimationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supper);

        initView();

        initData();
    }

    private void initView() {
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mRefresh.setColorSchemeResources(R.color.main_pink);
        // A pull gesture only calls fetchContent, without startAnim, so a refresh is shown by the
        // SwipeRefreshLayout spinner alone.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchContent();
            }
        });

        mRecycleView = findViewById(android.R.id.list);
        // Converts 4 dip to pixels for the gap the divider decoration draws between rows.
        int width = CommonUtils.dip2px(4.0F);
        mRecycleView.addItemDecoration(new ProductGridViewDividerItemDecoration(width, true));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no data, and fetchContent fills it later.
        mAdapter = new OrderAdapter(this, null);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mEmptyView = findViewById(R.id.empty_layout);

        ((TextView) findViewById(R.id.title)).setText("返利订单列表");
        // Must run before initData, because startAnim uses mLoadingView and mAnimationDrawable,
        // which are only assigned here.
        initLoadingAnim();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        startAnim();
        fetchContent();
    }

    private void fetchContent() {
        // The same listener handles the first load and every refresh, so each callback must stop
        // both the frame animation and the refresh spinner.
        NetService.getInstance().fetchOrder("http://www.app-backend.example/aitao/api/v2/order?deviceId=^&version=2.0&os=Android", new OnResultListener<Order>() {
            @Override
            public void onComplete(List<Order> beans) {
                stopAnim();
                mRefresh.setRefreshing(false);
                // The empty view appears only when the response and the adapter are both empty, so
                // a refresh that returns nothing keeps orders that are already on screen.
                if (CommonUtils.isEmptyList(beans) && CommonUtils.isEmptyList(mAdapter.getDataSource())) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    // Held orders that equal fetched ones are removed before the fetched list goes
                    // to addData, so a refresh does not keep two copies. Example: held [A,B] and
                    // fetched [B,C] leaves [A] before addData receives [B,C].
                    mAdapter.getDataSource().removeAll(beans);
                    mAdapter.addData(beans);
                }
            }

            @Override
            public void onError(int status) {
                mRefresh.setRefreshing(false);
                stopAnim();
                // On error, any orders already loaded stay visible, and the empty view is only
                // shown when nothing has been loaded yet.
                if (CommonUtils.isEmptyList(mAdapter.getDataSource())) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initLoadingAnim() {
        mLoadingView = findViewById(R.id.loading);
        mLoadingImageView = findViewById(R.id.loading_imageview);
        // The cast requires R.drawable.loading to be an animation-list drawable; any other
        // drawable type throws ClassCastException here.
        mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading);
        // 使用ImageView显示动画
        mLoadingImageView.setBackgroundDrawable(mAnimationDrawable);
    }

    private void startAnim() {
        mLoadingView.setVisibility(View.VISIBLE);
        mAnimationDrawable.start();
    }

    /**
     * Stops the frames before hiding the container, and is called from both network callbacks.
     */
    protected void stopAnim() {
        mAnimationDrawable.stop();
        mLoadingView.setVisibility(View.GONE);
    }
}

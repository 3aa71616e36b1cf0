/*
 * Lists the user's team members, fetched from the pin API with the mobile number held by App, in a
 * vertical list with pull-to-refresh. initData serves the first load, the retry tap on the loading
 * layout and every pull refresh, so all three run the same request and pass the result to the
 * adapter. An adapter count of 1 is treated as the state with no rows loaded, and it decides
 * whether the full-screen loading and error views appear. initView must run before initData
 * because initData reads mAdapter.
 */
package com.calvomex.pin.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.PinTeamActivityBinding;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.BaseFragmentActivity;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.calvomex.pin.adapter.PinTeamAdapter;
import com.calvomex.pin.bean.PinUser;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinTeamActivity extends BaseFragmentActivity {

    private PinTeamActivityBinding mDataBinding;

    private PinTeamAdapter mAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.pin_team_activity);
        initView();
        initData();
    }

    private void initView() {
        mDataBinding.activityTitle.appTitle.setText("我的徒弟");
        mDataBinding.activityTitle.back.setVisibility(View.VISIBLE);
        mDataBinding.activityTitle.back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                initData();
            }
        });
        mAdapter = new PinTeamAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mDataBinding.recycleView.setLayoutManager(manager);
        mDataBinding.recycleView.setAdapter(mAdapter);
        mDataBinding.refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                initData();
            }
        });
        // A ShopView is used as the pull-to-refresh header.
        ShopView header = new ShopView(this);
        mDataBinding.refreshLayout.setRefreshHeader(header);
    }

    private void initData() {
        // Full-screen loading appears only when the count shows no rows; during a pull refresh
        // with rows present, the refresh header alone shows progress.
        if (mAdapter.getItemCount() == 1){
            mDataBinding.loadingLayout.showLoading();
        }
        // The request runs on an IO thread and its callbacks run on the main thread.
        RetrofitClient.getInstance()
            .createPinApiService()
            .getPinTeam(App.getInstance().pinMobile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Response<List<PinUser>>>() {
                @Override public void call(Response<List<PinUser>> response) {
                    // Each success passes the whole returned list to the adapter, then hides the
                    // loading layout and closes the refresh header.
                    mAdapter.addUsers(response.data);
                    mDataBinding.loadingLayout.hide();
                    mDataBinding.refreshLayout.finishRefresh();
                }
            }, new Action1<Throwable>() {
                // On error, the pull-to-refresh header is closed and the error view is only
                // shown when no rows are loaded.
                @Override public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    mDataBinding.refreshLayout.finishRefresh();
                    if (mAdapter.getItemCount() == 1) {
                        mDataBinding.loadingLayout.showNoNetwork();
                    }
                }
            });
    }
}

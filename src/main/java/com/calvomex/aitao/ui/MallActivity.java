/*
 * Shows the points-mall product list. setupViews wires the title bar and a retry tap on the
 * loading layout, then calls loadProducts. loadProducts fetches the list from getMallProducts on
 * the io scheduler and passes it to showProducts on the main thread. showProducts builds the
 * layout manager and a MallAdapter for the whole list at once, and a failed request switches the
 * loading layout to its no-network state.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.MallAdapter;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.ActivityMallBinding;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.ListDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分商城
 */
public class MallActivity extends BaseFragmentActivity {

    private ActivityMallBinding binding;
    private MallAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mall);

        setupViews();
    }

    private void setupViews(){
        binding.titleBinding.back.setVisibility(View.VISIBLE);
        binding.titleBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleBinding.appTitle.setText("积分商城");

        // Retries by calling loadProducts again, which shows the loading view and repeats the
        // request.
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadProducts();
            }
        });

        loadProducts();
    }

    /**
     * Each call installs a new layout manager and adapter and adds one more ListDecoration to the
     * RecyclerView.
     */
    private void showProducts(List<Product> products){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(linearLayoutManager);
        binding.recycleView.addItemDecoration(new ListDecoration(10));
        //设置增加或移除item时候的动画 这里使用默认动画
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MallAdapter(MallActivity.this, products);
        binding.recycleView.setAdapter(adapter);

        // A null or empty list leaves the adapter empty, and the loading layout is shown again
        // with an empty-state tip.
        if (AppUtils.isListEmpty(products)){
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.loadingLayout.setEmptyTip("正在补充奖品...    ");
            binding.loadingLayout.showEmpty();
        }
    }

    private void loadProducts(){
        binding.loadingLayout.showLoading();
        RetrofitClient.getInstance().createJsonApiService().getMallProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<List<Product>>>() {
                    @Override
                    public void call(Response<List<Product>> result) {
                        // The loading layout is hidden first; showProducts may show it again for
                        // an empty result.
                        binding.loadingLayout.hide();
                        showProducts(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No list is shown in this case; tapping the no-network view runs the
                        // retry handler set in setupViews.
                        binding.loadingLayout.showNoNetwork();
                    }
                });
    }

    @Override
    protected void onResume(){
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause(){
        super.onPause();

        //友盟统计
        MobclickAgent.onPause(this);
    }
}

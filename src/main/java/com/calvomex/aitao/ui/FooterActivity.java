/*
 * Shows the browsing-history products with the same layout and adapter as the favorites screen,
 * but loads them off the main thread. setupViews builds the list with an adapter that starts
 * empty, then starts LoadProductsTask. The task shows the loading view and reads the footprints in
 * the background. Back on the main thread it either shows an empty tip or hides the loading view
 * and appends the products to the adapter. The task uses the activity's binding and adapter
 * fields, so both are assigned before execute is called.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.FavAdapter;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.databinding.ActivityFavBinding;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.aitao.widget.ListDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FooterActivity extends BaseFragmentActivity {

    private ActivityFavBinding binding;
    private FavAdapter adapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fav);
        setupViews();
    }

    private void setupViews() {
        binding.layoutTitle.back.setVisibility(View.VISIBLE);
        binding.layoutTitle.back.setOnClickListener((v) -> finish());
        binding.layoutTitle.appTitle.setText("我的足迹");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.addItemDecoration(new ListDecoration(10));
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        // Starts with no list; the products arrive later through addItems in onPostExecute.
        adapter = new FavAdapter(this, null);
        binding.recycleView.setAdapter(adapter);

        new LoadProductsTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    class LoadProductsTask extends AsyncTask<Void, Void, List<Product>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before the background read starts, so the
            // loading view is visible while storage is read.
            binding.loadingLayout.showLoading();
        }

        @Override
        protected List<Product> doInBackground(Void... params) {
            // Runs on a background thread so the storage read does not block the UI; its return
            // value is what onPostExecute receives.
            return StorageUtils.getFootprints();
        }

        @Override
        protected void onPostExecute(List<Product> products) {
            super.onPostExecute(products);

            // A null result and an empty list both take the empty branch; only a non-empty list
            // reaches the adapter.
            if (AppUtils.isListEmpty(products)) {
                binding.loadingLayout.setVisibility(View.VISIBLE);
                binding.loadingLayout.setEmptyTip("你还没有浏览商品哦    ");
                binding.loadingLayout.showEmpty();
            } else {
                binding.loadingLayout.hide();
                adapter.addItems(products);
            }
        }
    }
}

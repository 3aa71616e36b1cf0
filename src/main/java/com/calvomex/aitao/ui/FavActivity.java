/*
 * Shows the stored favorites in a vertical RecyclerView under a title bar with a back button.
 * onCreate inflates the data-bound layout before setupViews runs, because every view is reached
 * through binding. The list is read once, synchronously, and handed straight to the adapter. When
 * that list is empty, an empty-state message is shown over the list.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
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

public class FavActivity extends BaseFragmentActivity {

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
        binding.layoutTitle.appTitle.setText("心愿单");

        // This is the only read of the favorites in this class, done during onCreate before the
        // adapter is built.
        List<Product> products = StorageUtils.getFavorites();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.addItemDecoration(new ListDecoration(10));
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new FavAdapter(this, products);
        binding.recycleView.setAdapter(adapter);

        // The empty-state view is switched on only here; with a non-empty list it keeps whatever
        // visibility the layout gives it.
        if (AppUtils.isListEmpty(products)) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.loadingLayout.setEmptyTip("购物车空空的    ");
            binding.loadingLayout.showEmpty();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the MobclickAgent.onPause call below so the Umeng analytics session for this
        // screen is opened and closed in step.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

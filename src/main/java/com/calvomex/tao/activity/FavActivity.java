/*
 * Lists the favourites stored in DBUtils as a two-column grid through CommAdapter, and shows an
 * empty-state layout when there are none.
 */
package com.calvomex.tao.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.tao.adapter.CommAdapter;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.db.DBUtils;
import com.calvomex.tao.utils.CommonUtils;

import java.util.List;

/**
 * 我的收藏：商品详情页收藏的商品，点击打开详情
 */
public class FavActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tao_activity_fav);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list is read only once, in onCreate; favourites changed elsewhere appear only after
        // the activity is created again.
        List<Product> products = DBUtils.getInstance().getFavProducts();
        RecyclerView recyclerView = findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new CommAdapter(this, products));
        // Visibility is decided once, here, from the same list that is handed to the adapter.
        findViewById(R.id.empty_layout).setVisibility(CommonUtils.isEmptyList(products) ? View.VISIBLE : View.GONE);
    }
}

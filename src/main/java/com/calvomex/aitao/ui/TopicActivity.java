/*
 * Shows a paged two-column grid of products for the topic carried in the "product" Parcelable
 * extra, and closes at once when that extra is absent. loadTopicProducts requests one page by the
 * topic's id and source, appends it and advances page; reaching the end of the list and tapping
 * the loading layout both call it again. The loading flag keeps the scroll listener from sending a
 * second request while one is pending, and the title falls back to the first returned product's
 * title when the topic has none.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.CommProductAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.TopicBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicActivity extends BaseFragmentActivity {

    private TopicBinding binding;
    private CommProductAdapter productAdapter;
    /**
     * Holds topicId, topicFrom and the title; set once in onCreate and read by every page request.
     */
    private Product topicProduct;
    private int lastVisiblePosition;
    private boolean loading;
    /**
     * Pages start at 1 here and advance only after a non-empty response, so an empty page is
     * requested again on the next trigger.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topic);
        topicProduct = getIntent().getParcelableExtra("product");
        // With no extra there is no topic to load, and initViews and the request both read
        // topicProduct, so the screen closes before either runs.
        if (topicProduct == null) {
            finish();
        } else {
            initViews();
            loadTopicProducts();
        }
    }

    private void initViews() {
        binding.activityTitle.back.setVisibility(View.VISIBLE);
        binding.activityTitle.back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fallback title when the topic has no title; a non-empty page may replace it later.
        if (AppUtils.isEmpty(topicProduct.productTitle)) {
            binding.activityTitle.appTitle.setText("❤️宝贝❤️");
        } else {
            binding.activityTitle.appTitle.setText(topicProduct.productTitle);
        }
        productAdapter = new CommProductAdapter(this,null);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recycleview.addItemDecoration(new GridDecoration(10, false));
        binding.recycleview.setLayoutManager(layoutManager);
        binding.recycleview.setAdapter(productAdapter);
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadTopicProducts();
            }
        });
        binding.recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page once scrolling stops within the last 4 items. No new request
                // is made while one is still pending.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && !loading && lastVisiblePosition > productAdapter.getItemCount() - 5 ) {
                    loadTopicProducts();
                }
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    ImageLoader.resumeLoading();
                }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    ImageLoader.pauseLoading();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx,dy);
                // The position is read from whichever layout manager the RecyclerView holds at
                // scroll time.
                RecyclerView.LayoutManager layoutM = recyclerView.getLayoutManager();
                if( layoutM instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) layoutM).findLastVisibleItemPosition();
                }else {
                    lastVisiblePosition = ((GridLayoutManager)layoutM).findLastVisibleItemPosition();
                }
            }
        });
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadTopicProducts();
            }
        });
    }


    private void loadTopicProducts() {
        loading = true;
        // Full-screen loading only for the first page; later pages load beneath the visible list.
        if (productAdapter.getItemCount() == 0 ) {
            binding.loadingLayout.showLoading();
        }
        RetrofitClient.getInstance().createJsonApiService().getTopicProducts(topicProduct.topicId,topicProduct.topicFrom, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
               handleTopicProducts((Response<List<Product>>) o);
            }

            public void handleTopicProducts(Response<List<Product>> response ){
                loading = false;
                // When the topic has no title, each non-empty page sets the title to its first
                // product's title, because topicProduct's own title is never updated.
                if (response.data.size() > 0 && TextUtils.isEmpty(topicProduct.productTitle))
                    binding.activityTitle.appTitle.setText(response.data.get(0).productTitle);
                if (response.data.size() > 0) {
                    page++;
                }
                // The loading layout is hidden after every successful response, whether or not the
                // page had products.
                productAdapter.addProducts(response.data);
                binding.loadingLayout.hide();
            }
        }, new Action1() {
            @Override
            public void call(Object o) {

                handleTopicError((Throwable)o);
            }


            // Shows the no-network view whatever the list size; tapping it calls loadTopicProducts
            // again for the same page.
            public void handleTopicError(Throwable throwable) {
                loading = false;
                binding.loadingLayout.showNoNetwork();
            }
        });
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

}

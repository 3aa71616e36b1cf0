/*
 * Lists the products of one category in a two-column grid, loading page after page as the user
 * scrolls to the end. The Category passed in the intent gives the title text and the type sent
 * with every request. The page counter advances only when a page returns products. loadProducts
 * serves the first load, the retry tap and the scroll listener, and the loading flag keeps it to
 * one request at a time.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.CommProductAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.TopicBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 专题分类
 */
public class ZoneCategoryActivity extends BaseFragmentActivity{

    private TopicBinding binding;
    /**
     * Must arrive under "category" in the starting intent, because setupViews reads its text and
     * loadProducts reads its type.
     */
    private Category category;

    /**
     * Starts at 0 and is sent with each request. It grows by one for each page that returns at
     * least one product.
     */
    private int page;
    private boolean loading;
    private int lastVisibleItem;
    private CommProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topic);
        category = getIntent().getParcelableExtra("category");
        setupViews();
        loadProducts();
    }

    private void setupViews() {
        binding.activityTitle.back.setVisibility(View.VISIBLE);
        binding.activityTitle.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.activityTitle.appTitle.setText(category.text);
        adapter = new CommProductAdapter(this, null);
        // There is no header on this screen, so every position takes one column and an empty list
        // means a count of 0.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleview.addItemDecoration(new GridDecoration(10, false));
        binding.recycleview.setLayoutManager(layoutManager);
        binding.recycleview.setAdapter(adapter);
        // The retry tap reruns loadProducts with the same page, since a failure never advances it.
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadProducts();
            }
        });
        binding.recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page once the last visible item is within three of the end.
                // Repeated idle events are ignored while a page request is still running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem > adapter.getItemCount() - 4) {
                    //滚动到底继续加载
                    loadProducts();
                }
                // Image loading pauses when a drag starts and resumes only at rest, so it stays
                // paused through a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 图片恢复加载
                    ImageLoader.resumeLoading();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 图片停止加载
                    ImageLoader.pauseLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutM = recyclerView.getLayoutManager();
                if (layoutM instanceof LinearLayoutManager) {
                    // Recorded on every scroll step for the idle check in onScrollStateChanged.
                    lastVisibleItem = ((LinearLayoutManager) layoutM).findLastVisibleItemPosition();
                } else {
                    lastVisibleItem = ((GridLayoutManager) layoutM).findLastVisibleItemPosition();
                }
            }
        });
    }

    private void loadProducts() {
        if (loading) {
            return;
        }
        // The flag is set before anything else, so a second call made while a request is pending
        // returns at the guard above.
        loading = true;
        // The full-screen loading view is shown only for the first page; later pages load quietly
        // under the list.
        if (adapter.getItemCount() == 0) {
            binding.loadingLayout.showLoading();
        }
        RetrofitClient.getInstance().createJsonApiService()
                .getForYouProducts(category.type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<List<Product>>>() {
                    @Override
                    public void call(Response<List<Product>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Response<List<Product>> response) {
                        loading = false;
                        // The products are appended to the list. An empty page adds nothing and
                        // leaves page unchanged: if page 2 comes back empty, the next scroll to
                        // the end asks for page 2 again.
                        adapter.addProducts(response.data);
                        binding.loadingLayout.hide();
                        if(!AppUtils.isListEmpty(response.data)){
                            page++;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        loading = false;
                        // With nothing shown, the failure turns into the no-network view.
                        // Otherwise the loading layout is hidden, the list stays, and page is
                        // unchanged, so the next idle scroll retries the same page.
                        if (adapter.getItemCount() == 0) {
                            binding.loadingLayout.showNoNetwork();
                        } else {
                            binding.loadingLayout.hide();
                        }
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

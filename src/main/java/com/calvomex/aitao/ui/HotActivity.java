/*
 * Lists the products of the "hot" item in a two-column grid with pull-to-refresh and load-more
 * paging. loadProducts fetches a page from getHotProducts on the io scheduler. A refresh asks for
 * page 0 and replaces the adapter contents. A load-more appends, and loadingMore limits it to one
 * request at a time. The page counter moves on only when a non-empty page arrives, and scrolling
 * to idle near the end triggers a load-more. The scroll state also pauses and resumes ImageLoader.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.CommProductAdapter;
import com.calvomex.aitao.bean.Hot;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.ActivityHotBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 热点活动页面
 */
public class HotActivity extends BaseFragmentActivity {

    private ActivityHotBinding binding;
    private Hot hot;

    /**
     * Next page index to request; it goes up only after a non-empty page was received.
     */
    private int page;
    /**
     * True while a load-more request is in flight; refreshes neither check nor set it, so a
     * refresh can run alongside a load-more.
     */
    private boolean loadingMore;
    private CommProductAdapter adapter;

    //最后滚动到的位置
    private int lastVisiblePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hot);
        // The "hot" extra must be present; its name titles the screen and its id is sent with
        // every page request.
        hot = getIntent().getParcelableExtra("hot");
        setupViews();
        loadProducts(false);
    }

    private void setupViews(){
        binding.layoutTitle.back.setVisibility(View.VISIBLE);
        binding.layoutTitle.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.layoutTitle.appTitle.setText(hot.name);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(gridLayoutManager);
        binding.recycleView.addItemDecoration(new GridDecoration(10, false));
        //设置增加或移除item时候的动画 这里使用默认动画
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no products, so the first loadProducts finds zero items and
        // shows the full-screen loading view.
        adapter = new CommProductAdapter(HotActivity.this, null);
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more when the list settles with the last visible item in the final three
                // positions. For example, with 20 items, position 17 (above 16) triggers it but 16
                // does not. With an empty list the threshold is -4, so any settle triggers a load.
                if (RecyclerView.SCROLL_STATE_IDLE == newState &&
                        lastVisiblePosition > adapter.getItemCount() - 4){
                    loadProducts(false);
                }
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    ImageLoader.resumeLoading();
                } else if(RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    ImageLoader.pauseLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            }
        });

        ShopView header = new ShopView(this);
        binding.refresh.setRefreshHeader(header);
        binding.refresh.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProducts(true);
            }
        });

        // Tapping the loading layout, for example in its no-network state, shows loading again and
        // retries as a load-more.
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.loadingLayout.showLoading();
                loadProducts(false);
            }
        });
    }

    private void loadProducts(final boolean refresh){
        // A load-more returns early while another is pending; refreshes skip this guard.
        if (!refresh) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
        }

        // A refresh always asks for page 0 and resets page when it succeeds, so later load-mores go
        // on from there.
        int start = refresh ? 0 : page;
        // The full-screen loading view appears only when nothing is listed yet; otherwise the
        // existing items stay visible.
        if (adapter.getItemCount() == 0){
            binding.loadingLayout.showLoading();
        }

        RetrofitClient.getInstance().createJsonApiService().getHotProducts(hot.id, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<List<Product>>>() {
                    @Override
                    public void call(Response<List<Product>> result) {
                        if (!refresh) {
                            loadingMore = false;
                        }
                        binding.loadingLayout.hide();
                        if (refresh) {
                            // A refresh resets page to 0, and the check below raises it to 1 if
                            // the page had items, so the next load-more asks for page 1. A refresh
                            // that returns nothing leaves page at 0.
                            adapter.clear(); adapter.addProducts(result.data); page = 0;
                        } else {
                            adapter.addProducts(result.data);
                        }
                        // An empty page leaves page unchanged, so a later load-more asks for the
                        // same page again.
                        if (!AppUtils.isListEmpty(result.data)) {
                            page++;
                        }
                        // This is called on every success, including after a load-more, and stops
                        // the pull-to-refresh header if it was showing.
                        binding.refresh.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!refresh) {
                            loadingMore = false;
                        }
                        // With items already shown, a failure only hides the loading layout. With
                        // none, it switches to the no-network view, where a tap retries.
                        if (adapter.getItemCount() == 0){
                            binding.loadingLayout.showNoNetwork();
                            binding.refresh.finishRefresh();
                        }else{
                            binding.loadingLayout.hide();
                            binding.refresh.finishRefresh();
                        }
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

package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.BaseFeatureAdapter;
import com.calvomex.aitao.adapter.FeatureGridAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Banner;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.ActivityBaseFeatureBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the products of the Banner passed in the intent as a two-column grid that loads more as
 * the user scrolls. fetchBannerProducts requests page pageIndex for banner.type and, on the main
 * thread, appends the result to the adapter, advancing pageIndex only for a non-empty page.
 * isLoading and lastVisiblePosition, kept current by the scroll listener, decide when the next
 * page is requested. The loading layout covers the first load and turns into a retry view on
 * error, which a tap reloads.
 */
public class BannerActivity extends BaseFragmentActivity implements View.OnClickListener{

    private BaseFeatureAdapter adapter;
    private ActivityBaseFeatureBinding binding;
    private Banner banner;
    /**
     * Next page to request; unchanged after an empty page, so that page is requested again.
     */
    private int pageIndex = 0;
    /**
     * Last visible adapter position, refreshed on every scroll.
     */
    private int lastVisiblePosition;
    /**
     * True while a request is in flight; blocks duplicate scroll-triggered requests.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_feature);
        setupView();
    }

    private void setupView() {
        findViewById(R.id.back).setOnClickListener(this);
        banner = getIntent().getParcelableExtra("banner");
        // Without a banner, nothing else is set up and the screen closes.
        if (banner == null) {
            ToastUtils.showShortToast("程序异常，请退出应用重试~");
            finish();
        } else {
            // A missing name falls back to a fixed title.
            if (TextUtils.isEmpty(banner.name)) {
                binding.titleLayout.appTitle.setText("专场");
            } else {
                binding.titleLayout.appTitle.setText(banner.name);
            }
            binding.titleLayout.back.setVisibility(View.VISIBLE);
            binding.titleLayout.back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Tapping the loading layout, shown as a retry view after a failure, requests the
            // current page again.
            binding.loadingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fetchBannerProducts();
                }
            });
            // Runs before the adapter exists: hasData sees a null adapter and shows the loading
            // view, and the result arrives later on the main thread, after the adapter has been
            // set.
            fetchBannerProducts();
            adapter = new FeatureGridAdapter(BannerActivity.this, null);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
            ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            binding.recycleView.addItemDecoration(new GridDecoration(10, false));
            binding.recycleView.setLayoutManager(layoutManager);
            binding.recycleView.setItemAnimator(new DefaultItemAnimator());
            binding.recycleView.setAdapter(adapter);
            binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Loads the next page when scrolling stops within the last three items: with
                    // 20 items, positions 17 to 19 qualify, since the test is greater than 16.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && lastVisiblePosition > adapter.getItemCount() - 4) {
                        fetchBannerProducts();
                    }
                    // Image loading pauses while dragging and resumes once idle; settling changes
                    // nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ImageLoader.resumeLoading();
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        ImageLoader.pauseLoading();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so this branch handles the
                    // grid too.
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else {
                        lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    public void onComplete(List<Product> data) {
        adapter.addProducts(data);
    }

    public void onError() {
        ToastUtils.showShortToast("onError");
    }

    /**
     * False before the adapter is built or while it is empty.
     */
    public boolean hasData() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    public void showLoadingView() {
        binding.loadingLayout.showLoading();
    }

    public void stopLoadingView() {

    }

    public void showRetry() {
        binding.loadingLayout.showNoNetwork();
    }

    public void hide() {
        binding.loadingLayout.hide();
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

    /**
     * The full-screen loading view appears only while the list is empty; later pages load behind
     * the visible items.
     */
    public void fetchBannerProducts() {
        if (!hasData()) {
            showLoadingView();
        }
        isLoading = true;
        RetrofitClient.getInstance()
                .createJsonApiService()
                .getBannerProducts(banner.type, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag lets a later scroll or a retry tap request the same
                        // page.
                        isLoading = false;
                        showRetry();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        onProductsLoaded((Response<List<Product>>) o);
                    }

                    public void onProductsLoaded(Response<List<Product>> data) {
                        isLoading = false;
                        hide();
                        // The page is passed on even when empty or null; only pageIndex depends on
                        // it having items.
                        onComplete(data.data);
                        if (!AppUtils.isListEmpty(data.data)) {
                            pageIndex++;
                        }
                    }
                });
    }
}

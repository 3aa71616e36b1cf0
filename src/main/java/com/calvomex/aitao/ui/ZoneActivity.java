/*
 * Shows one product zone as a two-column grid under a full-width banner header, paging products in
 * from the server as the user scrolls. fetchBannerProducts starts every request, and isLoading
 * keeps it to one request at a time. onProductsLoaded fills the header through bindHeader, appends
 * the products and advances page. The scroll listener records the last visible position in
 * onScrolled and uses it in onScrollStateChanged to ask for the next page; it also pauses image
 * loading while the list is dragged. The full-screen loading view is used only while the list
 * holds nothing but the header.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.CommProductAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.CoverProduct;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.ActivityBaseFeatureBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 专题专区
 */
public class ZoneActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ActivityBaseFeatureBinding binding;

    //产品列表
    private CommProductAdapter adapter;
    //当前加载的page
    private int page = 0;
    //RecycleView最后一项索引
    private int lastVisibleItem;
    //是否有分页请求正在进行
    private boolean isLoading;

    //banner
    private ImageView coverImage;
    private TextView descView;
    private View zoneIcon;
    /**
     * Taken from the "tid" extra, or 0 when that extra is absent, and sent unchanged with every
     * page request.
     */
    private long zoneId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_feature);
        zoneId = getIntent().getLongExtra("tid", 0);
        setupListeners();
        setupRecycler();
        fetchBannerProducts();
    }

    /**
     * 监听事件
     */
    private void setupListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        // The title starts empty and is filled from the zone name by bindHeader once a page with a
        // name arrives.
        binding.titleLayout.appTitle.setText("");
        binding.titleLayout.back.setVisibility(View.VISIBLE);
        binding.titleLayout.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The retry tap reuses the current page number, which does not advance after a failure.
        binding.loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchBannerProducts();
            }
        });
    }

    /**
     * 设置RecycleView
     */
    private void setupRecycler() {
        // The adapter starts with no products, and the header set next sits at position 0. That is
        // why the later checks treat a count of 1 or less as an empty list.
        adapter = new CommProductAdapter(this, null);
        adapter.setHeaderView(createHeader());
        RecyclerView.LayoutManager layoutManager;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and takes both columns, while each product takes one. A
                // header plus 4 products lays out as one full-width row and then two rows of 2.
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        layoutManager = gridLayoutManager;
        binding.recycleView.addItemDecoration(new GridDecoration(10, false, true));
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Prefetch fires once the last visible item is within three of the end. With 21
                // items, positions 18 and above trigger it. No further request is made while one
                // is already in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem > adapter.getItemCount() - 4) {
                    //滚动到底继续加载
                    fetchBannerProducts();
                }
                // Image loading pauses when dragging starts and resumes only when scrolling stops;
                // a fling after a drag keeps it paused until the list comes to rest.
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
                    // Updated on every scroll step, so the idle check in onScrollStateChanged sees
                    // the newest position.
                    lastVisibleItem = ((LinearLayoutManager) layoutM).findLastVisibleItemPosition();
                } else {
                    lastVisibleItem = ((GridLayoutManager) layoutM).findLastVisibleItemPosition();
                }
            }
        });
    }

    /**
     * Inflated without a parent. The cover, description and icon views are kept in fields so
     * bindHeader can fill them once the response arrives.
     */
    private View createHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.item_zone_header, null);
        coverImage = header.findViewById(R.id.image);
        descView = header.findViewById(R.id.desc);
        zoneIcon = header.findViewById(R.id.icon_zone);
        return header;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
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
     * The full-screen loading view appears only while no products are shown. Later pages load
     * silently below the existing grid.
     */
    public void fetchBannerProducts() {
        if (isLoading) {
            return;
        }
        if (adapter == null || adapter.getItemCount() <= 1) {
            binding.loadingLayout.showLoading();
        }
        // The flag is set before subscribing and cleared first thing in both callbacks, so scroll
        // events that arrive in between return at the guard above.
        isLoading = true;
        RetrofitClient.getInstance().createJsonApiService()
                .getCoverProduct(zoneId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<CoverProduct>>() {
                    @Override
                    public void call(Response<CoverProduct> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Response<CoverProduct> response) {
                        isLoading = false;
                        onProductsLoaded(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        isLoading = false;
                        // The loading layout is hidden first, and the no-network view replaces it
                        // only when no product has been loaded. With products on screen a failed
                        // page stays silent, and the next scroll to the end retries the same page.
                        binding.loadingLayout.hide();
                        if (adapter.getItemCount() <= 1) {
                            binding.loadingLayout.showNoNetwork();
                        }
                    }
                });
    }

    /**
     * 加载产品数据
     */
    private void onProductsLoaded(Response<CoverProduct> response) {
        // A non-200 code shows the no-network view only on an empty list and leaves page
        // unchanged, so the next attempt asks for the same page.
        if (response.code != 200) {
            if (adapter == null || adapter.getItemCount() <= 1) {
                binding.loadingLayout.showNoNetwork();
            }
        } else {
            // The header is bound again on every successful page, not only the first one.
            bindHeader(response);
            binding.loadingLayout.hide();
            adapter.addProducts(response.data.products);
            // page advances only for a non-empty result. If page 0 returns 20 products the counter
            // moves to 1; if page 1 then comes back empty it stays at 1, and each later scroll to
            // the end asks for page 1 again.
            if (!AppUtils.isListEmpty(response.data.products)) {
                page++;
            }
        }
    }

    private void bindHeader(Response<CoverProduct> response) {
        // An empty zone name skips the whole header bind, leaving the cover, title and description
        // as they were.
        if (!TextUtils.isEmpty(response.data.name)) {
            ImageLoader.loadBanner(response.data.cover, coverImage);
            binding.titleLayout.appTitle.setText(response.data.name);
            // With no description both the text and its icon are hidden. The else branch only sets
            // the text and leaves their visibility as it is.
            if (TextUtils.isEmpty(response.data.desc)) {
                descView.setVisibility(View.GONE);
                zoneIcon.setVisibility(View.GONE);
            } else {
                descView.setText(response.data.desc);
            }
        }
    }
}

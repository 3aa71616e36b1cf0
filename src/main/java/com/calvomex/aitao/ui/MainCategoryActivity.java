/*
 * Shows a paged product grid for one feature taken from the App config, chosen by matching the
 * "text" intent extra against feature texts. Position 0 of the grid is a full-width header of that
 * feature's categories; products follow two per row. Scrolling near the end appends the next page,
 * pull-to-refresh asks for page 0 and prepends it, and a retry tap reloads. The loadingMore flag
 * keeps append requests from overlapping, and the page field advances only after a non-empty
 * append. Without a config or a matching feature the activity finishes at once.
 */
package com.calvomex.aitao.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.CategoryListAdapter;
import com.calvomex.aitao.adapter.CommProductAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.ActivityMainCategoryBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainCategoryActivity extends BaseFragmentActivity {

    private ActivityMainCategoryBinding binding;

    /**
     * The feature whose text matched the intent extra; setupViews and every request read it, so it
     * must be non-null before they run.
     */
    private Feature feature;
    private CommProductAdapter productAdapter;
    /**
     * Updated on every scroll and read when scrolling stops.
     */
    private int lastVisiblePosition;
    private CategoryListAdapter categoryAdapter;
    /**
     * Index of the next page to append; refresh requests use page 0 without changing it.
     */
    private int page = 0;
    /** True while an append-mode page request is in flight. */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // Without a config there are no features to match, so the activity finishes before binding
        // any views.
        if (App.getInstance().config != null) {
            MobclickAgent.onEvent(this, "new_category_page");
            binding = DataBindingUtil.setContentView(this, R.layout.activity_main_category);
            String text = getIntent().getStringExtra("text");
            // Takes the first feature whose text equals the extra; a missing extra never matches,
            // which leads to the finish below.
            for (Feature feature : App.getInstance().config.features) {
                if (feature.text != null && feature.text.equals(text)) {
                    this.feature = feature;
                    break;
                }
            }

            if (feature == null) {
                ToastUtils.showShortToast("页面异常，请重试");
                finish();
                return;
            }

            // Must run before loadProducts because that method reads productAdapter.
            setupViews();
            loadProducts(false);
        } else {
            ToastUtils.showShortToast("App初始化异常，请退出App重试");
            finish();
        }
    }

    private void setupViews() {
        binding.titleBinding.back.setVisibility(View.VISIBLE);
        binding.titleBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!AppUtils.isEmpty(feature.text)) {
            binding.titleBinding.appTitle.setText(feature.text);
        } else {
            binding.titleBinding.appTitle.setText("特色宝贝");
        }
        // Two columns; the header at position 0 spans both and every product takes one.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the category header spans the full width
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        binding.recycleView.setLayoutManager(gridLayoutManager);

        binding.recycleView.addItemDecoration(new GridDecoration(10, false, true));
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no products; with the header set its item count is 1, which
        // other methods read as nothing loaded yet.
        productAdapter = new CommProductAdapter(this, null);
        productAdapter.setHeaderView(createCategoryHeader());
        binding.recycleView.setAdapter(productAdapter);

        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads when the last visible item is within the final three positions; for
                    // example with 21 items the threshold is 17, so position 18 triggers an
                    // append.
                    if (lastVisiblePosition > productAdapter.getItemCount() - 4) {
                        loadProducts(false);
                    }
                }
                // Image loading pauses while the user drags and resumes when idle; the settling
                // state leaves it as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.resumeLoading();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ImageLoader.pauseLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            }
        });

        ShopView shopView = new ShopView(this);
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh bypasses the loadingMore guard and always requests page 0.
                loadProducts(true);
            }
        });
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full loading view is shown before retrying, so the retry view is replaced at
                // once.
                binding.loadingLayout.showLoading();
                loadProducts(false);
            }
        });
    }

    /**
     * An item count of 1 or less means only the header or nothing is present.
     */
    public void showLoadingView() {
        if (productAdapter == null || productAdapter.getItemCount() <= 1) {
            binding.loadingLayout.showLoading();
        }
    }

    /**
     * Refresh results are prepended and other results appended; an empty result shows the retry
     * view only when the adapter holds no items at all.
     */
    public void onResult(boolean refresh, List<Product> products) {
        binding.refreshLayout.finishRefresh();
        CommProductAdapter adapter = (CommProductAdapter) binding.recycleView.getAdapter();
        if (AppUtils.isListEmpty(products)) {
            if (adapter.getItemCount() == 0) {
                binding.loadingLayout.showNoNetwork();
            }
        } else {
            if (refresh) {
                adapter.prependProducts(products);
            } else {
                adapter.addProducts(products);
            }
        }
    }

    private View createCategoryHeader() {
        View categoryHeader = LayoutInflater.from(this).inflate(R.layout.category_header, null);
        GridView categoryGridView = categoryHeader.findViewById(R.id.category);
        categoryGridView.setNumColumns(4);
        categoryGridView.setSelector(new ColorDrawable(Color.WHITE));
        // The header grid and its click handler share feature.categories, so a click position
        // indexes the same list the grid shows.
        categoryAdapter = new CategoryListAdapter(this, feature.categories);
        categoryGridView.setAdapter(categoryAdapter);
        categoryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = feature.categories.get(position);
                // type -1 categories open a web page instead of a product list
                if (category.type == -1) {
                    Intent intent1 = new Intent(MainCategoryActivity.this, WebViewActivity.class);
                    intent1.putExtra("url", category.herf);
                    intent1.putExtra("title", category.text);
                    intent1.putExtra("showClose", true);
                    // Config lists are copied into ArrayLists because the intent extra methods
                    // require that type.
                    intent1.putStringArrayListExtra("ads", new ArrayList<>(App.getInstance().config.ads));
                    intent1.putStringArrayListExtra("tag", new ArrayList<>(App.getInstance().config.detailTag));
                    intent1.putStringArrayListExtra("needDealTag", new ArrayList<>(App.getInstance().config.needDealTag));
                    intent1.putStringArrayListExtra("idTag", new ArrayList<>(App.getInstance().config.idTag));
                    intent1.putStringArrayListExtra("newWebView", new ArrayList<>(App.getInstance().config.newWebViewTags));
                    startActivity(intent1);
                } else {
                    // Other categories open CategoryActivity with the feature type as "fid" and
                    // the category object itself.
                    Intent intent = new Intent(MainCategoryActivity.this, CategoryActivity.class);
                    intent.putExtra("fid", feature.type);
                    intent.putExtra("category", category);
                    startActivity(intent);
                }
            }
        });
        return categoryHeader;
    }

    private void loadProducts(final boolean refresh) {
        // Only appends are guarded: a second append while one is in flight returns at once,
        // whereas refreshes neither check nor set the flag.
        if (!refresh) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
        }
        // A local copy so a refresh can ask for page 0 while the field keeps pointing at the next
        // page to append.
        int page = this.page;
        if(refresh) {
            page = 0;
        }
        // A count of 1 means only the header is present, so the full-screen loading view covers
        // the empty grid.
        if (productAdapter.getItemCount() == 1) {
            binding.loadingLayout.showLoading();
        }
        RetrofitClient.getInstance().createJsonApiService().getFeatureProducts(feature.type, -1, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<List<Product>>>() {
            @Override
            public void call(Response<List<Product>> listResponse) {
                if (!refresh) {
                    loadingMore = false;
                }
                // The page advances only after a non-empty append; for example if page 2 returns
                // products the next append asks for page 3, while an empty page 2 is requested
                // again on the next scroll.
                if(!refresh && !AppUtils.isListEmpty(listResponse.data)) {
                    MainCategoryActivity.this.page++;
                }
                if(refresh) {
                    // A refresh prepends page 0 and ends the pull-to-refresh animation.
                    productAdapter.prependProducts(listResponse.data);
                    binding.refreshLayout.finishRefresh();
                } else {
                    productAdapter.addProducts(listResponse.data);
                }
                binding.loadingLayout.hide();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The flag is cleared on failure too, so a later scroll can retry the append.
                if (!refresh) {
                    loadingMore = false;
                }
                // Only the header (count 1) means no products were loaded: then the retry view shows.
                if (productAdapter.getItemCount() == 1) {
                    ToastUtils.showShortToast("加载失败，请重试");
                    binding.loadingLayout.showNoNetwork();
                }
                // Ends the refresh animation for either request mode.
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's session resume and pause to analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

/*
 * Shows a two-column grid of products for the category id passed in the arguments under "cid".
 * Products are paged through getPreRecommendProducts, with pull-to-refresh and a tap-to-retry
 * error page. loadData picks the page and guards scroll loads, requestProducts sends the call, and
 * onProductsLoaded advances page, clears the guard, stops the indicators and adds the items.
 * Refresh replies are prepended and page replies are appended. cid stays -1 until onCreateView
 * reads it, and setUserVisibleHint uses that value to tell whether the view exists.
 */
package com.calvomex.aitao.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.CommProductAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.FragmentTabBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BrandHotFragment extends Fragment {

    private FragmentTabBinding binding;
    private CommProductAdapter adapter;

    /**
     * Next page for scroll loads, starting at 1. Refreshes always request page 0 and leave it
     * unchanged.
     */
    private int page = 1;
    private int lastVisiblePos;
    private boolean loadingMore;
    /**
     * Stays -1 until onCreateView, then holds the argument, or 0 when the key is missing.
     */
    private int cid = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, null);
        binding = DataBindingUtil.bind(view);

        // getArguments returns null when no bundle was set, so the fragment must be created with
        // arguments.
        cid = getArguments().getInt("cid", 0);
        setupViews();
        loadData(false);

        return view;
    }

    private void setupViews() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridDecoration(10, false, false));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommProductAdapter(getContext(), null);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With 20 items, going idle at lastVisiblePos 17 loads more since 17 > 16.
                // loadingMore drops repeats.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePos > adapter.getItemCount() - 4) {
                    loadData(false);
                }

                // Image loading pauses while dragging and resumes at idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.resumeLoading();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ImageLoader.pauseLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePos = gridLayoutManager.findLastVisibleItemPosition();
            }
        });

        //初始化下拉刷新
        ShopView shopView = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BrandHotFragment.this.loadData(true);
            }
        });

        //点击错误页面重新加载
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loadingLayout.showLoading();
                loadData(false);
            }
        });
    }

    /**
     * Treats a grid of at most one item as empty, unlike loadData's check for zero. binding is set
     * only in onCreateView, so this must be called after that.
     */
    public void showLoadingIfEmpty() {
        if (adapter == null || adapter.getItemCount() <= 1) {
            binding.loadingLayout.showLoading();
        }
    }

    public void onProductsLoaded(boolean refresh, List<Product> products) {
        /**加载失败不加1*/
        if (!refresh && !AppUtils.isListEmpty(products)) {
            // A reply of 10 items for page 3 moves page to 4, while an empty reply keeps it at 3.
            page++;
        }
        if (!refresh) {
            loadingMore = false;
        }
        binding.loadingLayout.hide();
        binding.refreshLayout.finishRefresh();
        // An empty reply shows the no-network page only when the grid is empty. Otherwise the list
        // is handed to the adapter as usual.
        if (AppUtils.isListEmpty(products) && adapter.getItemCount() == 0) {
            binding.loadingLayout.showNoNetwork();
        } else if (refresh) {
            adapter.prependProducts(products);
        } else {
            adapter.addProducts(products);
        }
    }

    /**
     * Non-refresh calls return early while one is pending. Refresh calls run regardless and
     * request page 0.
     */
    private void loadData(final boolean refresh) {
        if (!refresh) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
        }
        int page = this.page;
        if (refresh) {
            page = 0;
        }
        // The loading view shows only while the grid is empty.
        if (adapter != null && adapter.getItemCount() == 0) {
            binding.loadingLayout.showLoading();
        }
        requestProducts(refresh, page);
    }

    private void requestProducts(final boolean refresh, int page) {
        RetrofitClient.getInstance().createJsonApiService()
                .getPreRecommendProducts("dapai_list", cid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((Response) o);
                    }

                    // Every reply goes to onProductsLoaded without a status check, and empty data
                    // counts as no new page.
                    public void handleResponse(Response<List<Product>> response) {
                        onProductsLoaded(refresh, response.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // Clears the guard and stops the refresh but keeps page, so the next scroll
                    // load asks for the same page again.
                    public void handleError(Throwable throwable) {
                        if (!refresh) {
                            loadingMore = false;
                        }
                        if (adapter.getItemCount() == 0) {
                            binding.loadingLayout.showNoNetwork();
                        }
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //cid为-1时界面尚未创建
        if (this.cid != -1 && isVisibleToUser && (adapter == null || adapter.getItemCount() == 0)) {
            loadData(false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking here is paired with onPageEnd under the same name in onPause.
        MobclickAgent.onPageStart("women");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("women");
    }
}

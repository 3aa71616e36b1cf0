/*
 * Shows a two-column grid of ad products for the category id in the "cid" argument. Products are
 * paged through getAdProducts, with pull-to-refresh and a tap-to-retry error page. loadData picks
 * the page and guards scroll loads, requestProducts sends the call, and onProductsLoaded clears
 * the guard, advances page, stops the indicators and adds the items. Refresh replies are prepended
 * and page replies are appended. setUserVisibleHint can run before onCreateView, so it reads cid
 * itself while it is still -1.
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

public class CustomAdFragment extends Fragment {

    private FragmentTabBinding binding;
    private CommProductAdapter adapter;

    /**
     * Next page for scroll loads, starting at 1. Refreshes request page 0 and leave it unchanged.
     */
    private int page = 1;
    private int lastVisiblePos;
    /**
     * -1 until the argument is read, either by onCreateView or by setUserVisibleHint, and 0 when
     * the key is missing.
     */
    private int cid = -1;
    /**
     * True while a non-refresh load is pending, and refresh calls bypass it. If setUserVisibleHint
     * starts a load first, the loadData in onCreateView returns at this guard while that request
     * is pending.
     */
    private boolean isLoadingMore;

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
                // With 21 items, going idle at lastVisiblePos 18 loads more since 18 > 17.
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
                CustomAdFragment.this.loadData(true);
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
     * A grid of one item or fewer counts as empty here. binding is set only in onCreateView, so
     * this must be called after it.
     */
    public void showLoadingIfEmpty() {
        if (adapter == null || adapter.getItemCount() <= 1) {
            binding.loadingLayout.showLoading();
        }
    }

    /**
     * Clears the guard before anything else, then advances page only when data came back: page 2
     * with 12 items becomes 3.
     */
    public void onProductsLoaded(boolean refresh, List<Product> products) {
        if (!refresh) {
            isLoadingMore = false;
        }
        /**加载失败不加1*/
        if (!refresh && !AppUtils.isListEmpty(products)) {
            page++;
        }
        binding.loadingLayout.hide();
        binding.refreshLayout.finishRefresh();
        // The no-network page replaces the grid only when the reply and the grid are both empty.
        if (AppUtils.isListEmpty(products) && adapter.getItemCount() == 0) {
            binding.loadingLayout.showNoNetwork();
        } else if (refresh) {
            adapter.prependProducts(products);
        } else {
            adapter.addProducts(products);
        }
    }

    /**
     * Non-refresh calls stop here while one is pending. Refresh calls always run and ask for page
     * 0.
     */
    private void loadData(boolean refresh) {
        if (!refresh) {
            if (isLoadingMore) {
                return;
            }
            isLoadingMore = true;
        }
        int page = this.page;
        if (refresh) {
            page = 0;
        }
        // The loading view shows only while the grid exists and is empty.
        if (adapter != null && adapter.getItemCount() == 0) {
            binding.loadingLayout.showLoading();
        }
        requestProducts(refresh, page);
    }

    private void requestProducts(final boolean refresh, int page) {
        RetrofitClient.getInstance().createJsonApiService()
                .getAdProducts(cid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((Response) o);
                    }

                    // Every reply goes to onProductsLoaded without a status check.
                    public void handleResponse(Response<List<Product>> response) {
                        onProductsLoaded(refresh, response.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // Clears the guard and ends the refresh but keeps page, so the same page is
                    // asked for next time.
                    public void handleError(Throwable throwable) {
                        if (!refresh) {
                            isLoadingMore = false;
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
        // Starts a load when the fragment becomes visible with a missing or empty grid, then lets
        // super record the hint.
        if (isVisibleToUser && (adapter == null || adapter.getItemCount() == 0)) {
            //可能在onCreateView之前调用，此时cid尚未初始化
            if (cid == -1) {
                cid = getArguments().getInt("cid", 0);
            }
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

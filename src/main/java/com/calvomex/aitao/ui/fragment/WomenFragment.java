/*
 * Shows a paged two-column grid of products for one category, fetched either from a JSON API or
 * from a channel feed URL, depending on app configuration. The first load runs when the tab
 * becomes visible with no items, later pages load when scrolling stops near the end, and
 * pull-to-refresh fetches page 0 and prepends it. Both loaders deliver results on the main thread
 * to showProducts, which shares page and loadingMore with loadProducts to advance paging and block
 * overlapping load-more requests. Failures and empty first results switch the loading layout to
 * its no-network state.
 */
package com.calvomex.aitao.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.CommProductAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.MaMaResponse;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.FragmentTabBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WomenFragment extends Fragment {

    /**
     * Bound in onCreateView; the load callbacks use it, so they assume the view has been created.
     */
    private FragmentTabBinding binding;
    private CommProductAdapter adapter;
    /**
     * Overwritten from the fid argument before any load, and both reads default to 0, so it stays
     * -1 only if fid itself is -1.
     */
    private int categoryId = -1;

    /**
     * Next page for load-more; it starts at 1 and advances only after a non-empty load-more
     * result. A refresh always asks for page 0 and leaves it unchanged.
     */
    private int page = 1;
    /**
     * Set while a load-more request is in flight so that scroll and retry triggers do not start a
     * second one. Refreshes neither check it nor set it.
     */
    private boolean loadingMore;
    /**
     * Updated on every scroll and read when scrolling stops, to decide whether to load more.
     */
    private int lastVisiblePosition;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and then bound, so the binding wraps this view. The fragment
        // must be created with arguments, because getArguments() is dereferenced directly.
        View view = inflater.inflate(R.layout.fragment_tab, null);
        binding = DataBindingUtil.bind(view);
        categoryId = getArguments().getInt("fid", 0);
        setupViews();
        return view;
    }

    private void setupViews() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // Each product is one cell in a two-span vertical grid.
        binding.recyclerView.addItemDecoration(new GridDecoration(10, false, false));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with no products, so the item count stays 0 until the first result arrives.
        // Several empty-state checks depend on that.
        adapter = new CommProductAdapter(getContext(), null);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // load the next page once the list stops close to its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition > adapter.getItemCount() - 4) {
                    loadProducts(false);
                }

                // Image loading pauses only while the user is dragging and resumes when scrolling
                // stops. During settling the state is left unchanged.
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
        ShopView shopView = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProducts(true);
            }
        });
        // Retry from the error view shows the spinner again and requests the next page.
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loadingLayout.showLoading();
                loadProducts(false);
            }
        });
    }

    /**
     * Counts of 0 or 1 are treated as empty here.
     */
    public void showEmptyState() {
        if (adapter == null || adapter.getItemCount() <= 1) {
            binding.loadingLayout.showLoading();
        }
    }

    /**
     * Called on the main thread by both loaders. A non-empty load-more result advances page by
     * one, so page 1 returning items makes the next request page 2.
     */
    public void showProducts(boolean refresh, List<Product> products) {
        if (!refresh) {
            loadingMore = false;
        }

        if (!refresh && !AppUtils.isListEmpty(products)) {
            page++;
        }
        binding.loadingLayout.hide();
        binding.refreshLayout.finishRefresh();
        // Reads the adapter back from the RecyclerView; this local shadows the field.
        CommProductAdapter adapter = (CommProductAdapter) binding.recyclerView.getAdapter();
        // No-network is shown only when nothing is displayed. An empty result on a populated list
        // still reaches the adapter calls.
        if (AppUtils.isListEmpty(products) && adapter.getItemCount() == 0) {
            binding.loadingLayout.showNoNetwork();
        } else {
            if (refresh) {
                // Refreshed items go in front of the existing ones rather than replacing them.
                adapter.prependProducts(products);
            } else {
                adapter.addProducts(products);
            }
        }
    }


    private void loadProducts(final boolean refresh) {
        if (!refresh) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
        }


        // Captured as a final local so that the callbacks report the page they actually asked for.
        final int page = refresh ? 0 : this.page;
        // The full-screen loading view appears only when the list is empty, so load-more and
        // refresh on a populated list stay quiet.
        if (adapter != null && adapter.getItemCount() == 0)
            binding.loadingLayout.showLoading();
        // in local mode the channel feed is requested directly
        boolean isUseLocal = App.getInstance().isLocalLoad || App.getInstance().config == null
                || App.getInstance().config.isUseLocal;
        // Local mode applies when it is forced, when no config is present, or when the config asks
        // for it.
        if (isUseLocal) {
            loadMaMaProducts(refresh, page);
        } else {
            loadRemoteProducts(refresh, page);
        }
    }

    private void loadRemoteProducts(final boolean refresh, final int page) {
        RetrofitClient.getInstance()
                .createJsonApiService()
                .getWomenProducts(categoryId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<List<Product>>>() {
                    @Override
                    public void call(Response<List<Product>> response) {
                        showProducts(refresh, response.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a load-more owns loadingMore, so only it clears the flag. This lets
                        // the next scroll retry.
                        if (!refresh) {
                            loadingMore = false;
                        }
                        if (adapter.getItemCount() == 0)
                            binding.loadingLayout.showNoNetwork();
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    private void loadMaMaProducts(final boolean refresh, final int page) {
        if (binding != null && (adapter == null || adapter.getItemCount() == 0))
            binding.loadingLayout.showLoading();
        String url;
        if (categoryId == -1) {
            // The feed returns 50 items per page and takes the page number as toPage.
            url = "http://pub.alimama.com/items/channel/nzjh.json?channel=nzjh&perPageSize=50&toPage=" + page;
        } else {
            url = "http://pub.alimama.com/items/channel/nzjh.json?channel=nzjh&catIds={fid}&level=1&yxjh=-1&perPageSize=50&toPage=" + page;
            // Puts the category id into the catIds filter.
            url = url.replace("{fid}", "" + categoryId);
        }
        RetrofitClient.getInstance().createGsonApiService()
                .fetchUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MaMaResponse>() {
                    @Override
                    public void call(MaMaResponse response) {
                        // A failed response closes the whole hosting activity instead of showing
                        // an error state.
                        if (response.failed) {
                            binding.loadingLayout.hide();
                            getActivity().finish();
                        } else {
                            showProducts(refresh, response.products);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!refresh) {
                            loadingMore = false;
                        }
                        if (adapter.getItemCount() == 0)
                            binding.loadingLayout.showNoNetwork();
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first load happens when the tab becomes visible with no items; later visits keep
        // what is already loaded. The first tab is shown before onCreateView, so fid is read here.
        if (isVisibleToUser && (adapter == null || adapter.getItemCount() == 0)) {
            categoryId = getArguments().getInt("fid", 0);
            loadProducts(false);
        }
        // The load is triggered before the superclass records the new visibility.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so analytics times the page under the same name.
        MobclickAgent.onPageStart("women");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("women");
    }
}

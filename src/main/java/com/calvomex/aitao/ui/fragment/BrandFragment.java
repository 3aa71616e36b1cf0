/*
 * Shows a paged vertical list of brands under a header of recommended products. Both are fetched
 * through RetrofitClient on the IO scheduler and handled on the main thread. onCreateView binds
 * the layout, wires the list, the pull-to-refresh header and the error-page click in initRecycler,
 * then starts loadHotBrands and loadBrands together. Scrolling near the end, pulling to refresh
 * and tapping the error page all go through loadBrands, which shares page and loading with its
 * callbacks. The header request is retried up to three times on a non-200 or empty reply, and
 * again whenever the fragment turns visible with no header products.
 */
package com.calvomex.aitao.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.BrandAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Brand;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.FragmentBrandBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.ListDecoration;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BrandFragment extends Fragment {

    /**
     * Created when the class loads, and getInstance hands out this same object on every call.
     */
    private static BrandFragment instance = new BrandFragment();

    public static BrandFragment getInstance() {
        return instance;
    }

    /**
     * Next page for scroll loads, starting at 0. Only a non-refresh reply with data advances it,
     * and refreshes request page 0 without changing it.
     */
    private int page = 0;
    private int lastVisiblePos;

    private FragmentBrandBinding binding;
    private BrandAdapter adapter;

    /**
     * Only ever incremented, so loadHotBrands re-requests itself at most three times in the
     * fragment's life: counts 0, 1 and 2 allow a retry, and 3 stops.
     */
    private int retryCount;

    /**
     * True while a non-refresh loadBrands call is pending. Refresh calls neither check nor set it.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_brand, null);
        binding = DataBindingUtil.bind(rootView);

        initRecycler();
        loadHotBrands();
        loadBrands(false);

        return rootView;
    }

    private void initRecycler() {
        //品牌列表
        adapter = new BrandAdapter(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new ListDecoration(10, LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With 30 items, going idle at lastVisiblePos 25 loads the next page since 25 >
                // 24. The loading flag drops repeats.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePos > adapter.getItemCount() - 6) {
                    loadBrands(false);
                }

                // Image loading pauses while the user drags and resumes at idle. The settling
                // state changes nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.resumeLoading();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ImageLoader.pauseLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            }
        });

        //初始化下拉刷新
        ShopView shopView = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBrands(true);
            }
        });
        //点击错误页面重新加载
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBrands(false);
            }
        });
    }

    private void loadHotBrands() {
        RetrofitClient.getInstance().createJsonApiService()
                .getPreRecommendProducts("dapai_list", 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response<List<Product>> response) {
                        if (response.code == 200 && !AppUtils.isEmpty((Object) response.data)) {
                            List<Product> products = response.data;
                            // Caps the header at 20 products, so a reply of 35 keeps items 0 to
                            // 19.
                            if (products.size() > 20) {
                                products = products.subList(0, 20);
                            }
                            adapter.setHeaderProducts(products);
                            // Scrolls to the top so the newly set header is in view.
                            binding.recyclerView.scrollToPosition(0);
                        } else {
                            // Only a non-200 or empty reply retries here. A thrown error goes to
                            // the error action, which shows a toast without retrying.
                            if (retryCount < 3) {
                                retryCount++;
                                loadHotBrands();
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        ToastUtils.showShortToast("加载品牌热门推荐失败");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Fetches one page of brands. Refresh asks for page 0 and other calls ask for this.page, and
     * only non-refresh calls are deduplicated.
     */
    private void loadBrands(final boolean refresh) {
        if (!refresh) {
            if (loading) {
                return;
            }
            loading = true;
        }
        // The full-screen loading view appears only while the list is empty.
        if (adapter.getItemCount() == 0) {
            binding.loadingLayout.showLoading();
        }
        int page = this.page;
        if (refresh) {
            page = 0;
        }
        RetrofitClient.getInstance().createJsonApiService()
                .getBrands("brand", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response<List<Brand>> response) {
                        if (!refresh) {
                            loading = false;
                        }
                        // Refresh and paging replies alike clear the indicators and go through
                        // appendBrands.
                        finishRefresh();
                        adapter.appendBrands(response.data);
                        //如果没有加载成功，保持原来的页数，不自动加1
                        if (!refresh && !AppUtils.isListEmpty(response.data)) {
                            BrandFragment.this.page++;
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        if (!refresh) {
                            loading = false;
                        }
                        finishRefresh();
                        // When items are already shown, a failure leaves the list as it is. The
                        // no-network page only replaces an empty list.
                        if (adapter.getItemCount() == 0) {
                            binding.loadingLayout.showNoNetwork();
                        }
                    }
                });
    }

    /**
     * Hides the loading view and ends the pull-to-refresh animation, and both callbacks of
     * loadBrands call it.
     */
    private void finishRefresh() {
        binding.loadingLayout.hide();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends under the same name in onPause.
        MobclickAgent.onPageStart("brand");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("brand");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //由于热门品牌初始化加载时可能失败，在切换的时候重新加载
        if (isVisibleToUser && adapter != null && !adapter.hasHeaderProducts()) {
            loadHotBrands();
        }
    }
}

/*
 * Shows one ranked product tab as a two-column grid, chosen by the fid and type arguments. For the
 * first tab (type 0, category 0) with coupons enabled in the App config, it first fetches a
 * nine-ad block, renders it as a full-width header, and then loads products. Other tabs load
 * products directly. Products are paged: load-more appends the next page and pull-to-refresh
 * prepends page 0. Tapping ads or shelf items opens a web view that receives several tag lists
 * from the App config.
 */
package com.calvomex.aitao.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.CommProductAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.NineAd;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.ZheShelf;
import com.calvomex.aitao.bean.ZheTop;
import com.calvomex.aitao.databinding.AdHeaderBinding;
import com.calvomex.aitao.databinding.AdHeaderItemBinding;
import com.calvomex.aitao.databinding.FragmentTabBinding;
import com.calvomex.aitao.databinding.ItemProductBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.WebViewActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankFragment extends Fragment {
    private FragmentTabBinding binding;
    private CommProductAdapter adapter;

    /**
     * Stays -1 until onCreateView reads the arguments; setUserVisibleHint relies on that to know
     * whether the views exist yet.
     */
    private int tabType = -1;
    private int categoryId = -1;
    private int page = 0;
    /**
     * Set once a GridDecoration has been added, either with a header by addAdHeader or without one
     * by the first loadProducts, so only one decoration is ever added.
     */
    private boolean adHeaderAdded = false;
    private int lastVisiblePosition;
    /**
     * True while a load-more request is in flight; callers check it before calling loadProducts,
     * which sets it but does not check it.
     */
    private boolean loadingMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, null);
        binding = DataBindingUtil.bind(view);

        // Missing arguments default to 0, which selects the first tab.
        categoryId = getArguments().getInt("fid", 0);
        tabType = getArguments().getInt("type", 0);

        setupRecyclerView();

        // config.showCoupon is read directly here, so the App config must already be loaded when
        // this runs.
        if (tabType == 0 && categoryId == 0 && App.getInstance().config.showCoupon) {
            loadNineAd();
        } else {
            loadProducts(false);
        }
        return view;
    }


    private void setupRecyclerView() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the header spans the full width
                return (adapter.hasHeader() && position == 0) ? 2 : 1;
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommProductAdapter(getContext(), null);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With 20 items, a last visible position of 17 or more when scrolling stops
                // requests the next page, unless one is already loading.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition > adapter.getItemCount() - 4 && !loadingMore) {
                    loadProducts(false);
                }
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
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the loading state itself before asking for the current page.
                binding.loadingLayout.showLoading();
                loadProducts(false);
            }
        });
    }

    /**
     * Treats one item or fewer as empty; the adapter is null until onCreateView has run.
     */
    public void showLoadingIfEmpty() {
        if (adapter == null || adapter.getItemCount() <= 1) {
            binding.loadingLayout.showLoading();
        }
    }

    private void loadNineAd() {
        binding.loadingLayout.showLoading();
        RetrofitClient.getInstance().createJsonApiService()
                .getNineAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<NineAd>>() {
                       @Override
                       public void call(Response<NineAd> response) {
                           // Products load after the header whether the ad request succeeds or
                           // fails, so the decoration from addAdHeader is already in place when
                           // loadProducts checks adHeaderAdded.
                           addAdHeader(response.data);
                           loadProducts(false);
                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                // On failure no header is added, and loadProducts installs the
                                // header-less decoration instead.
                                loadProducts(false);
                            }
                        });
    }

    private void addAdHeader(final NineAd ad) {
        if (!adHeaderAdded) {
            binding.recyclerView.addItemDecoration(new GridDecoration(10, false, true));
            adHeaderAdded = true;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ad_header, null);
        AdHeaderBinding adBinding = DataBindingUtil.bind(view);

        // picture sizes are given for a 720px wide screen
        Point size = AppUtils.getScreenSize(getActivity());
        // Both scales are based on the screen width, so pictures keep their aspect ratio; on a
        // 1080 px wide screen the factor is 1080/720*2/3 = 1.0, so a 300x150 picture stays
        // 300x150.
        final float xScale = ((float) size.x) / 720 * 2 / 3;
        final float yScale = ((float) size.x) / 720 * 2 / 3;

        for (int i = 0; i < ad.tops.size(); i++) {
            ImageView imageView = new ImageView(view.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final ZheTop top = ad.tops.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (top.picWidth * xScale), (int) (top.picHeight * yScale));
            params.rightMargin = 15;
            params.bottomMargin = 15;
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.nine_ad_bg);

            ImageLoader.loadBanner(top.pic,imageView);

            // The first half of the tops, rounded down, fill the first row and the rest fill the
            // second; with 5 tops, indices 0 and 1 go in the first row and 2 to 4 in the second.
            if (i < ad.tops.size() / 2) {
                adBinding.topContainer1.addView(imageView);
            } else {
                adBinding.topContainer2.addView(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWebView(top.extend, top.title);
                }
            });
        }
        // With fewer than four tops, the second row is hidden.
        if (ad.tops.size() < 4) {
            adBinding.topContainer2.setVisibility(View.GONE);
        }

        for (int i = 0; i < ad.shelfs.size(); i++) {
            View shelfView;
            shelfView = LayoutInflater.from(view.getContext()).inflate(R.layout.ad_header_item, null);
            AdHeaderItemBinding itemBinding = DataBindingUtil.bind(shelfView);
            final ZheShelf shelf = ad.shelfs.get(i);
            itemBinding.count.setText("共" + shelf.count + "件 >");
            itemBinding.title.setText(shelf.title);

            for (int j = 0; j < shelf.products.size(); j++) {
                View productView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_product, null);
                ItemProductBinding productBinding = DataBindingUtil.bind(productView);
                Product product = shelf.products.get(j);
                ImageLoader.loadProduct(product.pic,productBinding.image);
                productBinding.price.setText("￥" + product.price);
                productBinding.title.setText(product.productTitle);
                // The badge shows a non-zero coupon first, then a non-empty discount, and is
                // hidden when neither is set; prices here are shown as received, without
                // formatMoney.
                if (product.coupon != 0) {
                    productBinding.productCoupon.setText(product.coupon + "元券");
                    productBinding.productCoupon.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(product.discount)) {
                    productBinding.productCoupon.setText(product.discount + "折");
                    productBinding.productCoupon.setVisibility(View.VISIBLE);
                } else {
                    productBinding.productCoupon.setVisibility(View.GONE);
                }
                productView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Product tiles inside a shelf open the shelf's url, the same target as
                        // the shelf itself.
                        openWebView(shelf.url, shelf.title);
                    }
                });
                itemBinding.topContainer.addView(productView);
            }
            shelfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWebView(shelf.url, shelf.title);
                }
            });
            adBinding.container.addView(shelfView);
        }
        adapter.setHeaderView(view);
        // The whole list is refreshed because the header shifts every position.
        adapter.notifyDataSetChanged();
    }

    private void openWebView(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showClose", true);

        // Each config list is copied into an ArrayList, the type putStringArrayListExtra takes;
        // the config and each of these lists must be non-null.
        intent.putStringArrayListExtra("ads", new ArrayList<String>(App.getInstance().config.ads));
        intent.putStringArrayListExtra("tag", new ArrayList<String>(App.getInstance().config.detailTag));
        intent.putStringArrayListExtra("needDealTag", new ArrayList<String>(App.getInstance().config.needDealTag));
        intent.putStringArrayListExtra("idTag", new ArrayList<String>(App.getInstance().config.idTag));
        intent.putStringArrayListExtra("newWebView", new ArrayList<String>(App.getInstance().config.newWebViewTags));
        getActivity().startActivity(intent);
    }

    /**
     * Ends the refresh, then prepends or appends non-empty data; an empty list shows no-network
     * only when nothing is listed.
     */
    public void onProductsLoaded(boolean refresh, List<Product> data) {
        binding.refreshLayout.finishRefresh();
        if (AppUtils.isListEmpty(data)) {
            if (adapter.getItemCount() == 0) {
                binding.loadingLayout.showNoNetwork();
            }
        } else {
            if (refresh) {
                adapter.prependProducts(data);
            } else {
                adapter.addProducts(data);
            }
        }
    }

    private void loadProducts(final boolean refresh) {
        // The first load installs a header-less decoration unless addAdHeader has already
        // installed one.
        if(!adHeaderAdded) {
            binding.recyclerView.addItemDecoration(new GridDecoration(10, false, false));
            adHeaderAdded = true;
        }

        // A refresh asks for page 0 and leaves both the page counter and loadingMore alone;
        // load-more uses the counter and raises the flag.
        int page = this.page;
        if (refresh) {
            page = 0;
        } else {
            loadingMore = true;
        }
        if (adapter != null && adapter.getItemCount() == 0) {
            binding.loadingLayout.showLoading();
        }
        RetrofitClient.getInstance().createJsonApiService()
                .getRankProducts(tabType, "products", categoryId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<List<Product>>>() {
                       @Override
                       public void call(Response<List<Product>> response) {
                           if (!refresh) {
                               loadingMore = false;
                           }
                           // The page advances only for non-empty load-more results; after pages 0
                           // and 1 the counter is 2, a refresh still asks for 0, and the next
                           // load-more asks for 2.
                           if (!refresh && !AppUtils.isListEmpty(response.data)) {
                               RankFragment.this.page++;
                           }
                           if (refresh) {
                               adapter.prependProducts(response.data);
                               binding.refreshLayout.finishRefresh();
                           } else {
                               adapter.addProducts(response.data);
                           }
                           // The loading layout is hidden on any successful reply, even an empty
                           // one.
                           binding.loadingLayout.hide();
                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (!refresh) {
                                    loadingMore = false;
                                }
                                // Errors show a toast and the no-network view only when the list
                                // is empty; the refresh animation is ended either way.
                                if (adapter.getItemCount() == 0) {
                                    ToastUtils.showShortToast("加载失败，请重试");
                                    binding.loadingLayout.showNoNetwork();
                                }

                                binding.refreshLayout.finishRefresh();
                            }
                        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads when the tab becomes visible while holding exactly one item, as long as the views
        // exist (tabType has been set) and no load-more is in flight.
        if (isVisibleToUser && (adapter == null || adapter.getItemCount() == 1) && tabType!=-1 && !loadingMore) {
            loadProducts(false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("rank");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("rank");
    }
}

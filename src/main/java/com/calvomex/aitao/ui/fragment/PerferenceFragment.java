/*
 * Shows a two-column grid of preference products, with an optional full-width header of banners
 * and hot products. onCreateView reads showPreHeader from the App config and sets up the grid. It
 * then starts the hot-products request (when the header is on) and the first products page,
 * independently of each other. Scrolling near the end appends the next page, while pull-to-refresh
 * fetches page 0 and prepends it. The page counter, the loadingMore flag and the hot-products
 * retry count are shared by these callbacks, all of which run on the main thread.
 */
package com.calvomex.aitao.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.CommProductAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.MainOther;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.FragmentBrandBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.ChooseActivity;
import com.calvomex.aitao.ui.ProductDetailActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PerferenceFragment extends Fragment {
    /**
     * One instance is created when the class loads, and getInstance always returns that same
     * object.
     */
    private static PerferenceFragment sInstance = new PerferenceFragment();

    public static PerferenceFragment getInstance() {
        return sInstance;
    }

    private FragmentBrandBinding binding;
    private CommProductAdapter adapter;

    /**
     * Index of the next page for load-more; it advances only after a non-refresh request returns a
     * non-empty list, so refreshes never move it.
     */
    private int page = 0;
    /**
     * True while a non-refresh page request is in flight.
     */
    private boolean loadingMore = false;
    /**
     * Defaults to true, so the header is still requested when no config has been loaded.
     */
    private boolean headerVisible = true;
    /**
     * Counts consecutive empty hot-products replies; it is reset to 0 once a non-empty list
     * arrives.
     */
    private int retryCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand, null);
        binding = DataBindingUtil.bind(view);
        if (App.getInstance().config != null) {
            headerVisible = App.getInstance().config.showPreHeader;
        }

        setupRecyclerView();
        if (headerVisible) {
            loadHotProducts();
        }
        loadProducts(false);
        return view;
    }

    private void setupRecyclerView() {
        adapter = new CommProductAdapter(getActivity(), null);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the header spans the full width
                return (position == 0 && adapter.hasHeader()) ? 2 : 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        // The decoration is told whether a header is expected, using the same flag that decides
        // whether the header is requested.
        binding.recyclerView.addItemDecoration(new GridDecoration(10, false, headerVisible));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reaching the last six items when scrolling stops asks for more; with 20 items, a
                // last visible position of 15 triggers it. loadProducts itself drops the call
                // while another page is loading.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition > adapter.getItemCount() -6){
                    loadProducts(false);
                }
                // Image loading is paused while the user drags and resumed once scrolling stops;
                // the settling state leaves it unchanged.
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    ImageLoader.resumeLoading();
                } else if(newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    ImageLoader.pauseLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the last visible position is recorded here; the decision to load waits for
                // the idle state.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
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
            public void onClick(View v) {
                // Retrying from the loading layout asks for the current page, not page 0.
                loadProducts(false);
            }
        });
    }

    /**
     * Written by onScrolled and read in onScrollStateChanged; it is 0 until the first scroll.
     */
    private int lastVisiblePosition;


    private View createHeaderView(List<Product> list) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View hotView = inflater.inflate(R.layout.preference_header, null);
        ImageView babyView = hotView.findViewById(R.id.baby_layout);
        ImageView itemView = hotView.findViewById(R.id.goods_layout);

        // Banner pictures and tile titles come from App.other; when it is null, the banners get no
        // picture and clicks fall back to fixed titles.
        final MainOther other = App.getInstance().other;
        if(other != null){
            ImageLoader.loadBanner(other.preferencePic1,babyView);
            ImageLoader.loadBanner(other.preferencePic2,itemView);
        }

        babyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(other!=null){
                    openChooseActivity(other.title1,"baby_list");
                }else{
                    openChooseActivity("婴幼儿周边","baby_list");

                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(other!=null){
                    openChooseActivity(other.title2,"haohuo_list");
                }else{
                    openChooseActivity("优品好货","haohuo_list");

                }

            }
        });

        // The hot label and the more link both open the same hot_list screen.
        hotView.findViewById(R.id.text_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChooseActivity("热销爆款","hot_list");
            }
        });

        hotView.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChooseActivity("热销爆款","hot_list");
            }
        });

        for (final Product p : list) {
            View view = inflater.inflate(R.layout.item_product, null);
            ImageView image = view.findViewById(R.id.image);

            ImageLoader.loadProduct(p.pic,image);

            TextView title = view.findViewById(R.id.title);
            title.setText(p.productTitle);

            TextView price = view.findViewById(R.id.price);
            // Prices are formatted with AppUtils.formatMoney and prefixed with a yuan sign.
            price.setText("￥" + AppUtils.formatMoney(p.price));

            TextView coupon = view.findViewById(R.id.product_coupon);
            // Without a loaded config the coupon is hidden.
            if (App.getInstance().config != null && App.getInstance().config.showCoupon && p.coupon > 0) {
                coupon.setText(p.coupon + "元券");
            } else {
                coupon.setVisibility(View.GONE);
            }
            LinearLayout container = hotView.findViewById(R.id.hot_container);
            container.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The product is passed as a Parcelable, together with whether coupons should
                    // show on the detail screen; that flag is false when no config is loaded.
                    bundle.putParcelable("product", p);

                    bundle.putBoolean("coupon", App.getInstance().config != null && App.getInstance().config.showCoupon);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                }
            });

        }
        return hotView;
    }

    private void openChooseActivity(String title, String action) {
        Intent intent = new Intent(getActivity(), ChooseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("action", action);
        getActivity().startActivity(intent);
    }

    /**
     * Hot products are always requested with the list key hot_list and page 1.
     */
    private void loadHotProducts() {
        RetrofitClient.getInstance().createJsonApiService()
                .getHotProducts("hot_list",1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<List<Product>>>() {
                            @Override
                            public void call(Response<List<Product>> response) {
                                List<Product> list = response.data;
                                // A missing or empty list triggers another request, up to 3
                                // retries, so at most 4 requests are made; after that the header
                                // is left out. Errors are only logged and not retried.
                                if(AppUtils.isEmpty(list)){
                                    if(retryCount < 3){
                                        retryCount++;
                                        loadHotProducts();
                                    }
                                    return;
                                }
                                if(!AppUtils.isEmpty(list)){
                                    // The header goes in at adapter position 0 and the list
                                    // scrolls to the top, so it is visible even if products
                                    // arrived first.
                                    adapter.setHeaderView(createHeaderView(list));
                                    adapter.notifyItemInserted(0);
                                    binding.recyclerView.scrollToPosition(0);
                                    retryCount = 0;
                                }

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }

    private void loadProducts(final boolean refresh) {
        // Only load-more calls are guarded by loadingMore, so a second append can't start while
        // one is in flight; refreshes skip the guard and leave the flag alone.
        if(!refresh){
            if(loadingMore){
                return;
            }
            loadingMore = true;
        }
        // The full-screen loading state appears only when the list is empty; otherwise the
        // existing items stay visible.
        if(adapter.getItemCount() == 0){
            binding.loadingLayout.showLoading();
        }
        // A local copy leaves the field untouched for refreshes, which always ask for page 0.
        int page = this.page;
        if(refresh){
            page = 0;
        }

        RetrofitClient.getInstance().createJsonApiService()
                .getPreferenceProducts(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<List<Product>>>() {
                            @Override
                            public void call(Response<List<Product>> response) {
                                // Hides the loading layout and ends the refresh animation,
                                // whichever kind of request this was.
                                stopLoading();
                                if(!refresh){
                                    loadingMore = false;
                                    if(!AppUtils.isListEmpty(response.data)){
                                        // Because the counter advances only on a non-empty reply,
                                        // an empty page is requested again next time instead of
                                        // being skipped.
                                        PerferenceFragment.this.page++;
                                    }
                                }
                                if(refresh){
                                    // Refreshed page-0 items are placed before what is already
                                    // shown, and the list jumps to the top.
                                    adapter.prependProducts(response.data);
                                    binding.recyclerView.scrollToPosition(0);
                                }else{
                                    adapter.addProducts(response.data);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                stopLoading();
                                if(!refresh){
                                    loadingMore = false;
                                }
                                // On failure the no-network view is shown only when nothing is
                                // listed; when items are present the error stays silent.
                                if(adapter.getItemCount()==0){
                                    binding.loadingLayout.showNoNetwork();
                                }

                            }
                        });
    }

    private void stopLoading() {
        binding.loadingLayout.hide();
        binding.refreshLayout.finishRefresh();
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("preference");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("preference");
    }
}

/*
 * Builds the home tab: a banner carousel, a vertical list of regions, a two-column grid of
 * recommended products and three fixed buttons that open a region page. onCreateView inflates the
 * layout and wires views and adapters in initView. It then calls initData, which asks for cached
 * page data first and network data second. Each answer passes its banner, region and product lists
 * to the three deal methods with a flag saying whether they came from the cache. Cached data only
 * fills sections that are still empty. Network data replaces regions and products, merges banners
 * and is saved back to the cache.
 */
package com.calvomex.tao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.tao.activity.BannerDetailActivity;
import com.calvomex.tao.activity.RegionActivity;
import com.calvomex.tao.adapter.CommAdapter;
import com.calvomex.tao.adapter.RegionAdapter;
import com.calvomex.aitao.widget.BannerLayout;
import com.calvomex.tao.bean.Banner;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.bean.Region;
import com.calvomex.tao.db.DBUtils;
import com.calvomex.tao.listener.OnMainListener;
import com.calvomex.tao.manager.ImageLoader;
import com.calvomex.tao.net.NetService;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.widget.ProductGridViewDividerItemDecoration;
import com.calvomex.tao.widget.RegionDividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TabMainFragment extends Fragment implements View.OnClickListener {

    /**
     * Created when the class loads, and getInstance hands out this same object each time, so the
     * lists below outlive any single view built by onCreateView.
     */
    private static TabMainFragment INSTANCE = new TabMainFragment();

    private BannerLayout mBannerLayout;
    /**
     * Banners currently known to the carousel, newest first; click positions index into this list
     * and incoming banners are filtered against it.
     */
    private List<Banner> mBanners = new ArrayList<>();
    /**
     * Last url list given to the carousel, kept so a rebuilt view can show it again before new
     * data arrives.
     */
    private List<String> mBannerUrls = new ArrayList<>();

    private RecyclerView mRegionRecycleView;
    private RegionAdapter mRegionAdapter;
    private List<Region> mRegions = new ArrayList<>();

    private RecyclerView mProductsRecycleView;
    private CommAdapter mProductAdapter;
    private List<Product> mProducts = new ArrayList<>();
    private List<Product> mRecommendProducts;
    private View mTipView;
    private View mHeaderView;

    public static TabMainFragment getInstance() {
        return INSTANCE;
    }

    public TabMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_main_fragment, container, false);

        initView(view);
        initData();

        return view;
    }

    /**
     * 初始化View 数据
     *
     * @param view
     */
    private void initView(View view) {
        mTipView = view.findViewById(R.id.text_recommend);
        mBannerLayout = (BannerLayout) view.findViewById(R.id.banner);
        mRegionRecycleView = view.findViewById(R.id.region_recycleview);
        mProductsRecycleView = view.findViewById(R.id.product_recycleview);

        mBannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position outside mBanners is ignored rather than throwing from get.
                if (position < 0 || mBanners == null || position >= mBanners.size()) {
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "banner");
                int realPos = position;
                Banner banner = mBanners.get(realPos);

                Intent intent = new Intent(getActivity(), BannerDetailActivity.class);
                intent.putExtra("banner_link", banner.link);
                getActivity().startActivity(intent);
            }
        });
        // Only non-empty on a second view of the shared instance; restores the carousel images
        // from the earlier load.
        if (mBannerUrls.size() > 0) {
            mBannerLayout.setViewUrls(mBannerUrls);
        }

        // Spacing of 8dp converted to pixels, shared by the region and product dividers.
        int comm_space = CommonUtils.dip2px(8);
        //region listener
        mRegionRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRegionRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRegionAdapter = new RegionAdapter(getContext(), mRegions);
        mRegionRecycleView.setAdapter(mRegionAdapter);
        mRegionRecycleView.addItemDecoration(new RegionDividerItemDecoration(comm_space));
        mRegionRecycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                /**
                 *  newState
                 *      0 : SCROLL_STATE_IDLE     滑动停止
                 *      1 : SCROLL_STATE_DRAGGING 用户拖拽，手指不离屏幕
                 *      2 : SCROLL_STATE_SETTLING 手指离开屏幕
                 */
                if (newState == 0) {
                    // Loads are paused only while dragging and resumed on idle; SETTLING changes
                    // nothing, so a fling that starts from a drag stays paused until scrolling
                    // stops.
                    ImageLoader.resume();
                } else if (newState == 1) {
                    ImageLoader.pause();
                }
            }
        });
        //endregion

        //product 商品推荐展示
        mProductsRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mProductsRecycleView.setItemAnimator(new DefaultItemAnimator());
        mProductAdapter = new CommAdapter(getContext(), mProducts);
        mProductsRecycleView.setAdapter(mProductAdapter);
        mProductsRecycleView.addItemDecoration(new ProductGridViewDividerItemDecoration(comm_space, false));
        mProductsRecycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                /**
                 *  newState
                 *      0 : SCROLL_STATE_IDLE     滑动停止
                 *      1 : SCROLL_STATE_DRAGGING 用户拖拽，手指不离屏幕
                 *      2 : SCROLL_STATE_SETTLING 手指离开屏幕
                 */
                if (newState == 0) {
                    ImageLoader.resume();
                } else if (newState == 1) {
                    ImageLoader.pause();
                }
            }
        });

        // The three buttons share onClick, which maps each view id to a fixed region.
        view.findViewById(R.id.layout99).setOnClickListener(this);
        view.findViewById(R.id.layout199).setOnClickListener(this);
        view.findViewById(R.id.layout299).setOnClickListener(this);

    }

    private void initData() {
        //先加载缓存数据
        DBUtils.getInstance().getCacheMainPageData(new OnMainListener() {
            @Override
            public void onComplete(List<Banner> banners, List<Region> regions, List<Product> products) {
                dealBannerResult(banners, true);
                dealRegionLoginc(regions, true);
                dealRecommendProductLogic(products, true);
            }
        });
        //再请求网络数据并缓存
        NetService.getInstance().fetchMain(new OnMainListener() {
            @Override
            public void onComplete(List<Banner> banners, List<Region> regions, List<Product> products) {
                // A network answer without banners is dropped as a whole, so the cache, regions
                // and products are left untouched even if those lists have items.
                if (CommonUtils.isEmptyList(banners)) {
                    return;
                }
                // The fresh lists are written to the cache before display, so the next start shows
                // them from the cache first.
                DBUtils.getInstance().saveMainPageData(banners, regions, products);
                dealBannerResult(banners, false);
                dealRegionLoginc(regions, false);
                dealRecommendProductLogic(products, false);
            }
        });
    }

    // 处理banner 结果。 处理网络数据的时候过滤掉缓存中有的数据。
    private void dealBannerResult(List<Banner> banners, boolean dataFromCache) {
        // Cached banners are used only while nothing is shown, so a cache answer that arrives
        // after network data cannot replace it.
        if (dataFromCache && mBanners.size() > 0) {
            return;
        }
        // Drops banners already held, using Banner equality, and changes the caller's list in
        // place. Example: held A,B and incoming B,C leaves C; incoming A,B leaves nothing and the
        // method returns.
        banners.removeAll(mBanners);
        if(CommonUtils.isEmptyList(banners)){
            return;
        }
        // New banners go in front of the old ones, so mBanners order becomes C,A,B in the example
        // above.
        mBanners.addAll(0, banners);
        int bannerMax = 4;
        if (mBanners.size() > bannerMax) {
            mBanners.subList(0, bannerMax);
        }
        // Urls come from the filtered incoming list, in its order; they are kept in mBannerUrls
        // and pushed to the carousel.
        List<String> urls = new ArrayList<>();
        for (Banner banner : banners) {
            urls.add(banner.imgUrl);
        }
        mBannerUrls = urls;
        mBannerLayout.setViewUrls(urls);
    }

    //处理专区数据
    private void dealRegionLoginc(List<Region> result, boolean dataFromCache) {
        // Same cache rule as banners, checked against the adapter's current item count.
        if (dataFromCache && mRegionAdapter.getItemCount() > 0) {
            return;
        }

        if (!dataFromCache) {
            // Network data clears the old regions first, so a cached list followed by a network
            // list does not show both.
            mRegionAdapter.cleanData();
        }

        mRegionAdapter.add(result);
    }

    private void dealRecommendProductLogic(List<Product> results, boolean dataFromCache) {
        // Cached products are skipped once the grid has items.
        if (dataFromCache && mProductAdapter.getItemCount() > 0) {
            return;
        }
        if (!dataFromCache) {
            mProductAdapter.clean();
        }
        // The recommend label is made visible on every call that passes the cache check.
        mTipView.setVisibility(View.VISIBLE);
        mProductAdapter.addHeader(results);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing under the name "FragmentMain", ended with the same name in onPause.
        MobclickAgent.onPageStart("FragmentMain");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentMain");
    }

    @Override
    public void onClick(View view) {
        // A new Region is built on each click; only the three buttons wired in initView reach
        // here, and each sets an id, a title and an analytics event.
        Region region = new Region();
        switch (view.getId()) {
            case R.id.layout99:
                region.rid = "1";
                region.text = "9块9专区";
                MobclickAgent.onEvent(getActivity(), "product99");
                break;
            case R.id.layout199:
                region.rid = "2";
                region.text = "19块9专区";
                MobclickAgent.onEvent(getActivity(), "product199");
                break;
            case R.id.layout299:
                region.rid = "3";
                region.text = "29块9专区";
                MobclickAgent.onEvent(getActivity(), "product299");
                break;
        }
        gotoRegionDetail(region);
    }

    private void gotoRegionDetail(Region region) {
        Intent intent = new Intent(getActivity(), RegionActivity.class);
        // The Region travels as an intent extra, so RegionActivity gets its own copy of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("region", region);
        startActivity(intent);
    }
}

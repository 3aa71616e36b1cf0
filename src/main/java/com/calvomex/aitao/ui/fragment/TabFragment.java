/*
 * Shows one feature's products in a two-column grid whose first row is a category header built
 * from that feature's categories, and pages more products in from the feature-products API. The
 * Feature is read from the "feature" argument, and both the header and every request use it.
 * setUserVisibleHint starts the first load when the tab becomes visible while no products are
 * shown. loadProducts is the single network path: it blocks overlapping load-more calls with
 * loadingMore, advances page only after a non-empty load-more, and updates the adapter, refresh
 * layout and loading layout from main-thread callbacks.
 */
package com.calvomex.aitao.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.calvomex.aitao.databinding.FragmentTabBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.CategoryActivity;
import com.calvomex.aitao.ui.WebViewActivity;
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

public class TabFragment extends Fragment {

  private FragmentTabBinding binding;
  /**
   * Holds the header at position 0 followed by products, so an item count of 1 means no products
   * are loaded yet; loadProducts and setUserVisibleHint test exactly that.
   */
  private CommProductAdapter productAdapter;
  private Feature feature;
  /**
   * Last visible adapter position, updated on every scroll and compared with the item count when
   * scrolling stops to decide whether to fetch the next page.
   */
  private int lastVisiblePosition;
  private CategoryListAdapter categoryAdapter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tab, null);
    binding = DataBindingUtil.bind(view);
    // Must be read before initViews, because createCategoryHeader dereferences feature.categories;
    // a null arguments bundle throws here.
    feature = getArguments().getParcelable("feature");
    initViews();
    return view;
  }

  private void initViews() {
    final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // the category header spans both columns
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Position 0 takes both of the 2 spans and every other position takes 1, so products fill
        // two per row below the header.
        return position == 0 ? 2 : 1;
      }
    });
    binding.recyclerView.setLayoutManager(gridLayoutManager);
    binding.recyclerView.addItemDecoration(new GridDecoration(10, false, true));
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    // Starts with no product list; products arrive only through loadProducts or updateProducts.
    productAdapter = new CommProductAdapter(getContext(), null);
    productAdapter.setHeaderView(createCategoryHeader());
    binding.recyclerView.setAdapter(productAdapter);
    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Load-more fires when scrolling stops near the end: with 21 items (header plus 20
        // products) the threshold is 17, so stopping with position 18 or later visible requests
        // the next page.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && lastVisiblePosition > productAdapter.getItemCount() - 4) {
          loadProducts(false);
        }
        // Image loading is paused only while the user drags and resumed once scrolling stops;
        // flinging and settling change neither.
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
    // Pull-to-refresh calls loadProducts(true), which requests page 0 and neither checks nor sets
    // loadingMore.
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
        // Retrying goes through the load-more path, so it requests the stored page and is ignored
        // while another load-more is in flight.
        binding.loadingLayout.showLoading();
        loadProducts(false);
      }
    });
  }

  /**
   * Switches the loading layout to its loading state when the adapter is absent or holds at most
   * the header; binding must already be set by onCreateView.
   */
  public void showEmptyIfNeeded() {
    if (productAdapter == null || productAdapter.getItemCount() <= 1) {
      binding.loadingLayout.showLoading();
    }
  }

  /**
   * Lets products be supplied from outside: the refresh always finishes, refresh=true prepends and
   * false appends, and an empty list only changes the loading layout to no-network when the
   * adapter reports zero items.
   */
  public void updateProducts(boolean refresh, List<Product> products) {
    binding.refreshLayout.finishRefresh();
    CommProductAdapter adapter = (CommProductAdapter) binding.recyclerView.getAdapter();
    if (AppUtils.isListEmpty(products)) {
      if (adapter.getItemCount() == 0) {
        binding.loadingLayout.showNoNetwork();
      }
    } else if (refresh) {
      adapter.prependProducts(products);
    } else {
      adapter.addProducts(products);
    }
  }

  /**
   * Builds the header as a four-column grid over feature.categories; a click at index i reads the
   * same list, so adapter positions and list indices must stay in step.
   */
  private View createCategoryHeader() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.category_header, null);
    GridView gridView = view.findViewById(R.id.category);
    gridView.setNumColumns(4);
    gridView.setSelector(new ColorDrawable(Color.WHITE));
    categoryAdapter = new CategoryListAdapter(getContext(), feature.categories);
    gridView.setAdapter(categoryAdapter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Category category = feature.categories.get(i);
        // A category of type -1 opens the web page only while config.showCoupon is true; otherwise
        // it falls through to CategoryActivity like any other category. App config must be
        // non-null here.
        if(category.type == -1 && App.getInstance().config.showCoupon) {
          Intent intent = new Intent(getActivity(), WebViewActivity.class);
          intent.putExtra("url", category.herf);
          intent.putExtra("title", category.text);
          intent.putExtra("showClose", true);
          // Each config list is copied into a new ArrayList because putStringArrayListExtra
          // accepts only ArrayList.
          intent.putStringArrayListExtra("ads", new ArrayList<>(App.getInstance().config.ads));
          intent.putStringArrayListExtra("tag", new ArrayList<>(App.getInstance().config.detailTag));
          intent.putStringArrayListExtra("needDealTag", new ArrayList<>(App.getInstance().config.needDealTag));
          intent.putStringArrayListExtra("idTag", new ArrayList<>(App.getInstance().config.idTag));
          intent.putStringArrayListExtra("newWebView", new ArrayList<>(App.getInstance().config.newWebViewTags));
          getActivity().startActivity(intent);
        } else {
          Intent intent = new Intent(getActivity(), CategoryActivity.class);
          // CategoryActivity receives the feature type as "fid" together with the clicked
          // Category.
          intent.putExtra("fid", feature.type);
          intent.putExtra("category", category);
          getActivity().startActivity(intent);
        }
      }
    });
    return view;
  }

  /**
   * Next page for load-more; it starts at 0 and rises by one only after a load-more that returns
   * data, so a refresh never moves it.
   */
  private int page = 0;
  /**
   * True while a load-more request is in flight; refresh requests ignore it, so a refresh can run
   * alongside a load-more.
   */
  private boolean loadingMore;

  private void loadProducts(final boolean refresh) {
    if (!refresh) {
      if (loadingMore) {
        return;
      }
      loadingMore = true;
    }
    if (feature != null) {
      // The local copy shadows the field. For example, after two successful load-mores page is 2;
      // a refresh requests 0 and leaves the field at 2.
      int page = this.page;
      if (refresh) {
        page = 0;
      }
      // With only the header present the screen is empty, so the full loading view covers it while
      // the request runs.
      if (productAdapter != null && productAdapter.getItemCount() == 1) {
        binding.loadingLayout.showLoading();
      }
      // The request runs on the io scheduler and both callbacks run on the main thread, where they
      // can touch views.
      RetrofitClient.getInstance().createJsonApiService().getFeatureProducts(feature.type, -1, page)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<Response<List<Product>>>() {
            @Override
            public void call(Response<List<Product>> response) {
              // Clearing the flag first lets the next idle scroll issue another load-more.
              if (!refresh) {
                loadingMore = false;
              }
              if (!refresh && !AppUtils.isListEmpty(response.data)) {
                TabFragment.this.page++;
              }
              if (refresh) {
                // Refreshed items go in front of the existing ones; those already shown are skipped.
                productAdapter.prependProducts(response.data);
                binding.refreshLayout.finishRefresh();
              } else {
                productAdapter.addProducts(response.data);
              }
              // Any successful response hides the loading layout, even one with no data.
              binding.loadingLayout.hide();
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
              if (!refresh) {
                loadingMore = false;
              }
              // Only the header (count 1) means no products were loaded: then the retry view shows.
              if(productAdapter != null && productAdapter.getItemCount() == 1) {
                ToastUtils.showShortToast("加载失败，请重试");
                binding.loadingLayout.showNoNetwork();
              }
              binding.refreshLayout.finishRefresh();
            }
          });
    }
  }

  /**
   * The feature is read again here because this can be called before onCreateView has run. The
   * first page is then loaded only when the tab becomes visible while no products are shown.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    if(isVisibleToUser && (productAdapter == null || productAdapter.getItemCount() == 1)) {
      if(feature == null) {
        feature = getArguments().getParcelable("feature");
      }
      loadProducts(false);
    }
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Analytics page tracking is started on resume and ended on pause under the same "tab" name.
    MobclickAgent.onPageStart("tab");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("tab");
  }
}

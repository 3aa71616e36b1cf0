/*
 * Shows one feature's product feed as a two-column grid. Its first, full-width row is a header of
 * categories and brands and, for the editor-pick feature, recommendations and an ad. Products
 * arrive page by page from getForYouSearch: scrolling near the end, or tapping retry, appends the
 * next page, and pull-to-refresh fetches page 0 again and passes it to prependProducts. The first
 * response that carries categories fixes the header lists in fields. createHeaderView then refills
 * the header from those fields and from App's shared data, which resetState requests or reuses
 * whenever the editor-pick tab becomes visible.
 */
package com.calvomex.aitao.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.CategoryListAdapter;
import com.calvomex.aitao.adapter.CommProductAdapter;
import com.calvomex.aitao.bean.Ad;
import com.calvomex.aitao.bean.Brand;
import com.calvomex.aitao.bean.BrandItem;
import com.calvomex.aitao.bean.CatRecommend;
import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.MainOther;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.SearchResult;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.databinding.FragmentGuangBinding;
import com.calvomex.aitao.databinding.ItemBrandBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.BrandActivity;
import com.calvomex.aitao.ui.WebViewActivity;
import com.calvomex.aitao.ui.ZoneCategoryActivity;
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

public class GuangFragment extends BaseFragment {

  private FragmentGuangBinding binding;
  /**
   * Next page to request when appending. It starts at 0 and advances only after a non-refresh load
   * returns products; a refresh requests page 0 without resetting it.
   */
  private int page = 0;
  private Feature feature;
  private CommProductAdapter adapter;
  private CategoryListAdapter categoryAdapter;
  /**
   * Adapter position of the last visible row, updated on every scroll and compared against the
   * item count to decide when to load more.
   */
  private int lastVisiblePosition;
  /**
   * Categories and brands from the first response that had categories; once set, later responses
   * no longer replace them.
   */
  private List<Category> categories;
  private List<Brand> brands;
  /**
   * True when the feature's text equals the editor-pick label; only then do recommendations, the
   * ad and resetState come into play.
   */
  private boolean isEditorPick;
  /**
   * Set once createHeaderView has filled the recommendation strip, so that resetState stops
   * rebuilding the header for it.
   */
  private boolean recommendsShown;
  /**
   * True while a non-refresh load is in flight; it stops the scroll listener from starting a
   * second append for the same page.
   */
  private boolean loadingMore;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_guang, null);
    binding = DataBindingUtil.bind(view);

    // The "feature" argument is required: its text decides editor-pick mode here, and its type
    // selects the feed in loadProducts.
    feature = getArguments().getParcelable("feature");
    isEditorPick = feature.text.equals("小编精选");
    // No lists yet, so this first setup builds no category or brand header; those arrive later
    // through handleProductsResponse.
    initView(null, null);
    initRetryButton();
    return view;
  }

  private void initView(List<Category> categories, List<Brand> brands) {
    // Lists are stored only when categories are present, so a call without them keeps the earlier
    // lists.
    if (!AppUtils.isEmpty(categories)) {
      this.categories = categories;
      this.brands = brands;
    }
    // Setup runs once per view, while its recycler view has no adapter, so repeat calls don't stack
    // decorations or scroll listeners.
    if (adapter == null || binding.recyclerView.getAdapter() == null) {
      GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
      gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override public int getSpanSize(int position) {
          // The header at position 0 spans both columns; each product takes one.
          return position == 0 ? 2 : 1;
        }
      });
      binding.recyclerView.setLayoutManager(gridLayoutManager);
      binding.recyclerView.addItemDecoration(new GridDecoration(10, false, true));
      binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
      // The adapter outlives the view: onDestroyView only detaches it, so a recreated view
      // reattaches the same adapter with its loaded products and header.
      if (adapter == null) {
        adapter = new CommProductAdapter(getContext(), null);
        // This refers to the parameter, not the field; with the null lists passed from
        // onCreateView, no header is set here.
        if (!AppUtils.isEmpty(categories)) {
          adapter.setHeaderView(createHeaderView(categories, brands));
        }
      }
      binding.recyclerView.setAdapter(adapter);
      binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          // Loads more when scrolling settles within the last three items. With 20 items,
          // itemCount - 4 is 16, so it fires once lastVisiblePosition reaches 17.
          if (newState == RecyclerView.SCROLL_STATE_IDLE
              && !loadingMore && lastVisiblePosition > adapter.getItemCount() - 4) {
            loadProducts(false);
          }
          // Image loading pauses while the user drags and resumes when scrolling stops; the
          // settling state leaves it as it is.
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageLoader.resumeLoading();
          } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            ImageLoader.pauseLoading();
          }
        }

        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
        }
      });
      ShopView shopView = new ShopView(getActivity());
      binding.refreshLayout.setRefreshHeader(shopView);
      binding.refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
        @Override public void onRefresh() {
          loadProducts(true);
        }
      });
      // In editor-pick mode, the recommendation and ad header is filled from App's shared data.
      if (isEditorPick) {
        resetState();
      }
    }
  }

  private void resetState() {
    // When shared data is missing or has no recommendations, it is requested and the header is
    // rebuilt when the request completes. Otherwise the header is rebuilt directly, but only if
    // recommendations are not yet shown and no categories are stored.
    if (App.getInstance().other == null ||
        AppUtils.isEmpty(App.getInstance().other.recommends)) {
      App.getInstance().initMainOther(new CompleteCallback() {
        @Override public void onComplete(Object o) {
          onProductLoaded((Product) o);
        }

        // Ignores the passed product and reads App.other instead. The header is rebuilt only when
        // tenProducts is non-empty, and notifyItemChanged(0) redraws the header row.
        public void onProductLoaded(Product product) {
          MainOther other = App.getInstance().other;
          if (other != null && !AppUtils.isEmpty(other.tenProducts)) {
            adapter.setHeaderView(createHeaderView(categories, brands));
            adapter.notifyItemChanged(0);
          }
        }
      });
    } else if (!recommendsShown && AppUtils.isEmpty(categories)) {
      if (adapter != null) {
        adapter.setHeaderView(createHeaderView(categories, brands));
        adapter.notifyItemChanged(0);
      }
    }
  }

  private View createHeaderView(List<Category> categories, List<Brand> brands) {
    View view;
    // Reusing the adapter's current header view means each rebuild updates that same view; a new
    // one is inflated only when the adapter has no header.
    if (adapter != null && adapter.hasHeader()) {
      view = adapter.getHeaderView();
    } else {
      view = LayoutInflater.from(App.getInstance())
          .inflate(R.layout.item_guang_header, null);
    }

    // Each section is shown only when its data is present. Categories go into a four-column grid
    // that opens ZoneCategoryActivity for the tapped category.
    if (!AppUtils.isEmpty(categories)) {
      GridView gridView = view.findViewById(R.id.category);
      gridView.setVisibility(View.VISIBLE);
      gridView.setNumColumns(4);
      gridView.setSelector(new ColorDrawable(Color.WHITE));
      categoryAdapter = new CategoryListAdapter(getContext(), categories);
      gridView.setAdapter(categoryAdapter);
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // position indexes the categories list passed to this call, the same list the grid's
          // adapter was built from.
          Category category = categories.get(position);
          Intent intent = new Intent(getActivity(), ZoneCategoryActivity.class);
          intent.putExtra("category", category);
          getActivity().startActivity(intent);
        }
      });
    }
    if (!AppUtils.isEmpty(brands)) {
      LinearLayout container = view.findViewById(R.id.container);
      addBrands(brands, container);
    }
    // App.other may still be null while the shared data loads, so both reads of it check for that.
    if (isEditorPick && App.getInstance().other != null
        && !AppUtils.isEmpty(App.getInstance().other.recommends)) {
      view.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
      view.findViewById(R.id.cat_title).setVisibility(View.VISIBLE);
      addRecommends((LinearLayout) view.findViewById(R.id.ren_container));
      // Lets resetState skip further rebuilds for recommendations.
      recommendsShown = true;
    } else {
      view.findViewById(R.id.scrollView).setVisibility(View.GONE);
      view.findViewById(R.id.cat_title).setVisibility(View.GONE);
    }

    // The ad is read with a null check on App.other. It appears only in editor-pick mode and opens
    // its url in the web view when tapped.
    final Ad ad = App.getInstance().other == null ? null : App.getInstance().other.ad;
    if (isEditorPick && ad != null) {
      view.findViewById(R.id.ad).setVisibility(View.VISIBLE);
      ImageLoader.loadBanner(ad.img, (ImageView) view.findViewById(R.id.ad));
      view.findViewById(R.id.ad).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          openWebView(ad.url, ad.title);
        }
      });
    } else {
      view.findViewById(R.id.ad).setVisibility(View.GONE);
    }
    return view;
  }

  /**
   * Fills the container with one view per recommendation, replacing those of an earlier build.
   */
  private void addRecommends(LinearLayout container) {
    container.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(App.getInstance());
    // Reads App.other directly; the only caller reaches this after checking that it and its
    // recommends are set.
    for (final CatRecommend bean : App.getInstance().other.recommends) {
      View view = inflater.inflate(R.layout.item_cat_recommend, null);
      ImageView imageView = view.findViewById(R.id.image);
      ImageLoader.loadProduct(bean.pic, imageView);
      TextView textView = view.findViewById(R.id.title);
      textView.setText(bean.title);
      container.addView(view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          openWebView(bean.url, bean.title);
        }
      });
    }
  }

  /**
   * Opens url in WebViewActivity with the close button shown and the tip hidden. Each config tag
   * list is copied into a new ArrayList because putStringArrayListExtra takes an ArrayList.
   */
  private void openWebView(String url, String title) {
    Intent intent = new Intent(getActivity(), WebViewActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("title", title);
    intent.putExtra("showTip", false);
    intent.putStringArrayListExtra("ads",
        new ArrayList<String>(App.getInstance().config.ads));
    intent.putStringArrayListExtra("tag",
        new ArrayList<String>(App.getInstance().config.detailTag));
    intent.putStringArrayListExtra("needDealTag",
        new ArrayList<String>(App.getInstance().config.needDealTag));
    intent.putStringArrayListExtra("idTag",
        new ArrayList<String>(App.getInstance().config.idTag));
    intent.putStringArrayListExtra("newWebView",
        new ArrayList<String>(App.getInstance().config.newWebViewTags));
    intent.putExtra("showClose", true);
    getActivity().startActivity(intent);
  }

  private void addBrands(List<Brand> brands, LinearLayout container) {
    container.setVisibility(View.VISIBLE);
    container.removeAllViews();
    final int width = AppUtils.getScreenSize(App.getInstance()).x;
    // Each brand header is a quarter of the screen width plus 20 pixels tall: on a 1080-wide
    // screen, 1080 / 4 + 20 = 290.
    int height = width / 4 + 20;
    LayoutInflater inflater = LayoutInflater.from(container.getContext());
    for (int i = 0; i < brands.size(); i++) {
      final Brand bean = brands.get(i);
      View view = inflater.inflate(R.layout.item_brand, null);
      View header = view.findViewById(R.id.header);
      ViewGroup.LayoutParams params = header.getLayoutParams();
      params.height = height;
      header.setLayoutParams(params);

      // Each brand's view is freshly inflated, so views hidden below never need to be made visible
      // again.
      ItemBrandBinding dataBinding = DataBindingUtil.bind(view);
      dataBinding.brandName.setText(bean.title);
      dataBinding.count.setVisibility(View.GONE);
      if (!AppUtils.isEmpty(bean.image)) {
        ImageLoader.loadBrand(bean.image, dataBinding.brandBg);
      }
      ImageLoader.loadBanner(bean.logo, dataBinding.logo);
      if (!TextUtils.isEmpty(bean.desc)) {
        dataBinding.desc.setText(bean.desc);
      }
      // Every brand must carry at least three items: items 0, 1 and 2 fill the three product
      // slots, and a shorter list throws IndexOutOfBoundsException.
      BrandItem item = bean.items.get(0);
      ImageLoader.loadProduct(item.pic, dataBinding.pic);
      // The badge prefers a coupon when config allows it (coupon 5 shows "5元券"). It falls back to
      // the discount text followed by "折", and is hidden when neither applies.
      if (item.coupon > 0 && App.getInstance().config.showCoupon) {
        dataBinding.coupon.setText(item.coupon + "元券");
      } else if (!TextUtils.isEmpty(item.discount)) {
        dataBinding.coupon.setText(item.discount + "折");
      } else {
        dataBinding.coupon.setVisibility(View.GONE);
      }
      dataBinding.title.setText(item.title);
      dataBinding.price.setText("到手价￥" + AppUtils.formatMoney(item.price));

      item = bean.items.get(1);
      ImageLoader.loadProduct(item.pic, dataBinding.pic1);
      if (item.coupon > 0 && App.getInstance().config.showCoupon) {
        dataBinding.coupon1.setText(item.coupon + "元券");
      } else if (!TextUtils.isEmpty(item.discount)) {
        dataBinding.coupon1.setText(item.discount + "折");
      } else {
        dataBinding.coupon1.setVisibility(View.GONE);
      }
      dataBinding.title1.setText(item.title);
      dataBinding.price1.setText("到手价￥" + AppUtils.formatMoney(item.price));

      item = bean.items.get(2);
      ImageLoader.loadProduct(item.pic, dataBinding.pic2);
      if (item.coupon > 0 && App.getInstance().config.showCoupon) {
        dataBinding.coupon2.setText(item.coupon + "元券");
      } else if (!TextUtils.isEmpty(item.discount)) {
        dataBinding.coupon2.setText(item.discount + "折");
      } else {
        dataBinding.coupon2.setVisibility(View.GONE);
      }
      dataBinding.title2.setText(item.title);
      dataBinding.price2.setText("到手价￥" + AppUtils.formatMoney(item.price));

      // Tapping the brand view opens BrandActivity with the whole brand as an extra.
      dataBinding.getRoot().setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(getActivity(), BrandActivity.class);
          intent.putExtra("brand", bean);
          getActivity().startActivity(intent);
        }
      });

      container.addView(view);
    }
  }

  private void initRetryButton() {
    // Retry shows the loading state and requests the current page again, since a failed load never
    // advances page.
    binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        binding.loadingLayout.showLoading();
        loadProducts(false);
      }
    });
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Each time the editor-pick tab becomes visible, shared data is checked again so that
    // recommendations can appear once they have loaded.
    if (isVisibleToUser && isEditorPick) {
      resetState();
    }
  }

  @Override protected void lazyLoad() {
    // Loads the current page as an append; page starts at 0, so the first load fetches page 0.
    loadProducts(false);
  }

  private void loadProducts(final boolean refresh) {
    // The full-screen loading state shows only while the adapter is missing or empty.
    if ((adapter == null || adapter.getItemCount() == 0)
        && binding != null && binding.loadingLayout != null) {
      binding.loadingLayout.showLoading();
    }
    // A local copy: refresh asks for page 0 and leaves this.page alone, and only appends set
    // loadingMore.
    int page = this.page;
    if (refresh) {
      page = 0;
    } else {
      loadingMore = true;
    }
    RetrofitClient.getInstance().createJsonApiService()
        .getForYouSearch(feature.type, page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Response<SearchResult>>() {
          @Override public void call(Response<SearchResult> response) {
            // loadingMore is cleared before handling, so a response that handleProductsResponse
            // drops still allows the next append.
            if (!refresh) {
              loadingMore = false;
            }
            handleProductsResponse(refresh, response);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            if (!refresh) {
              loadingMore = false;
            }
            binding.refreshLayout.finishRefresh();
            // A failure with nothing listed switches to the no-network screen with its retry
            // button; with products on screen, it only shows a toast.
            if (adapter == null || adapter.getItemCount() == 0) {
              binding.loadingLayout.showNoNetwork();
            } else {
              ToastUtils.showShortToast("加载失败啦，请重试~");
            }
          }
        });
  }

  private void handleProductsResponse(boolean refresh,
                                      Response<SearchResult> response) {
    // Nothing to update when the adapter or binding is gone.
    if (adapter == null || binding == null) {
      return;
    }
    // The categories and brands of the first response that has them are kept and join the header
    // (the editor pick's one when it exists). This runs before the code check, so a header can
    // appear even when the products failed.
    if (!AppUtils.isEmpty(response.data.categories)
        && AppUtils.isEmpty(categories)) {
      initView(response.data.categories, response.data.brands);
      adapter.setHeaderView(createHeaderView(categories, brands));
    }

    // A non-200 code or an empty product list counts as failure. With zero items, the no-network
    // screen shows; otherwise the loaders are hidden and a toast appears. page stays put, so the
    // same page is retried.
    if (response.code != 200 || AppUtils.isListEmpty(response.data.products)) {
      if (adapter.getItemCount() == 0) {
        binding.loadingLayout.showNoNetwork();
      } else {
        binding.loadingLayout.hide();
        binding.refreshLayout.finishRefresh();
        ToastUtils.showShortToast("加载失败啦，请重试~");
      }
      return;
    }

    // Only appends advance the page: a successful append of page 2 makes the next request page 3.
    if (!refresh && !AppUtils.isListEmpty(response.data.products)) {
      page++;
    }
    updateProducts(refresh, response);
    binding.loadingLayout.hide();
    binding.refreshLayout.finishRefresh();
  }

  private void updateProducts(boolean refresh, Response<SearchResult> response) {
    if (refresh) {
      adapter.prependProducts(response.data.products);
    } else {
      adapter.addProducts(response.data.products);
    }
  }

  @Override public void onDestroyView() {
    // Detaches the adapter from the view being destroyed while the field keeps it, so initView can
    // reattach it to the next view.
    binding.recyclerView.setAdapter(null);
    super.onDestroyView();
  }

  @Override public void onResume() {
    super.onResume();
    // Reports this page to Umeng analytics under "guang", from resume until pause.
    MobclickAgent.onPageStart("guang");
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("guang");
  }
}

/*
 * Shows a paged two-column product grid for one list, configured by the "url", "type" and "header"
 * arguments. Each load first asks the JSON API for cached data keyed by the type plus the page
 * number. When that call returns a non-200 code, it fetches the page from url with its {page}
 * placeholder filled in and stores the result through App.cacheServer. Both paths end in
 * onProductsLoaded, which advances page on appends and then prepends or appends the products. The
 * first time the fragment becomes visible it starts loading; after that, scrolling near the end,
 * retry and pull-to-refresh drive later loads.
 */
package com.calvomex.aitao.ui.fragment;

import android.content.Intent;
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
import com.calvomex.aitao.bean.MaMaResponse;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.ShareData;
import com.calvomex.aitao.databinding.FragmentTabBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.MaMaCommonActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaMaCommonFragment extends Fragment {

  private FragmentTabBinding binding;
  private String url;
  /**
   * Next page to fetch. Pages are 1-based here, and a refresh requests page 1 without resetting
   * this field.
   */
  private int page = 1;
  private CommProductAdapter adapter;
  /**
   * Guards setUserVisibleHint so the first load starts only once.
   */
  private boolean dataLoaded = false;
  /**
   * True from reload until a response or error arrives; it keeps the scroll listener from starting
   * another load.
   */
  private boolean loading = false;
  private String type;
  private int lastVisiblePosition;
  /**
   * When set, position 0 is a full-width header of three shortcut links.
   */
  private boolean showHeader;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                               @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tab, null);
    binding = DataBindingUtil.bind(view);
    url = getArguments().getString("url");
    type = getArguments().getString("type");
    showHeader = getArguments().getBoolean("header", false);
    initView();
    return view;
  }

  private void initView() {
    final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        // With a header, position 0 spans both columns; without one, every item takes one column.
        return position == 0 && showHeader ? 2 : 1;
      }
    });
    binding.recyclerView.setLayoutManager(gridLayoutManager);
    binding.recyclerView.addItemDecoration(new GridDecoration(10, false, showHeader));
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    adapter = new CommProductAdapter(getContext(), null);
    if (showHeader) {
      adapter.setHeaderView(createHeaderView());
    }
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Scrolling that settles within the last three items loads more: with 12 items it fires
        // once lastVisiblePosition exceeds 8.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
            && lastVisiblePosition > adapter.getItemCount() - 4) {
          reload(false);
        }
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
        reload(true);
      }
    });
    binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        binding.loadingLayout.showLoading();
        reload(false);
      }
    });
  }

  private View createHeaderView() {
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.item_goods_main, null);
    // Each shortcut opens MaMaCommonActivity with its own type and title and the matching url from
    // config.
    view.findViewById(R.id.layout9k9).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        openMaMaPage("9k9", "9.9优品", App.getInstance().config.URL_9K9);
      }
    });

    view.findViewById(R.id.layout20k).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        openMaMaPage("20k", "20元封顶", App.getInstance().config.URL_20K);
      }
    });

    view.findViewById(R.id.layoutgoods).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        openMaMaPage("goods", "品质好货", App.getInstance().config.URL_GOODS);
      }
    });
    return view;
  }

  private void openMaMaPage(String type, String title, String url) {
    Intent intent = new Intent(getActivity(), MaMaCommonActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    getActivity().startActivity(intent);
  }

  /**
   * Treats a count of one or fewer as empty, unlike reload, which checks for zero.
   */
  public void showLoadingIfEmpty() {
    if (adapter == null || adapter.getItemCount() <= 1) {
      binding.loadingLayout.showLoading();
    }
  }

  public void onProductsLoaded(
      boolean refresh, List<Product> products) {
    // Only non-empty appends advance the page, so a failed or empty append retries the same page.
    if (!refresh && !AppUtils.isListEmpty(products)) {
      page++;
    }
    loading = false;
    binding.loadingLayout.hide();
    binding.refreshLayout.finishRefresh();
    // Uses the adapter attached to the recycler view, which is the one created in initView.
    CommProductAdapter adapter =
        (CommProductAdapter) binding.recyclerView.getAdapter();
    // No products and an empty list show the no-network screen. Otherwise refresh results are
    // prepended and other results appended, even when the product list is empty.
    if (AppUtils.isListEmpty(products)
        && adapter.getItemCount() == 0) {
      binding.loadingLayout.showNoNetwork();
    } else if (refresh) {
      adapter.prependProducts(products);
    } else {
      adapter.addProducts(products);
    }
  }

  private void reload(boolean refresh) {
    if (adapter != null && adapter.getItemCount() == 0) {
      binding.loadingLayout.showLoading();
    }
    loading = true;
    // Every load goes to the shared cache first; loadMaMaData runs only as its fallback.
    loadShareData(refresh);
  }

  private void loadMaMaData(final boolean refresh) {
    int page = this.page;
    if (refresh) {
      page = 1;
    }
    // Final copy of the requested page for the callback, which caches the response under type and
    // this page.
    final int tmp = page;
    // replace builds a new string, so the stored url keeps its {page} placeholder for later pages.
    String url = this.url
        .replace("{page}", String.valueOf(page));
    RetrofitClient.getInstance().createGsonApiService()
        .fetchUrl(url)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<MaMaResponse>() {
          @Override public void call(MaMaResponse response) {
            onMaMaResponse(response);
          }

          public void onMaMaResponse(MaMaResponse response) {
            loading = false;
            binding.refreshLayout.finishRefresh();
            // A response flagged failed shows a retry screen with custom text and is not cached.
            if (response.failed) {
              binding.loadingLayout.setRetryText("加载失败，开发GG正在努力修复中...");
              binding.loadingLayout.showNoNetwork();
            } else {
              binding.loadingLayout.hide();
              App.getInstance().cacheServer(type, tmp, response);
              onProductsLoaded(refresh, response.products);
            }
          }
        }, new Action1<Throwable>() {
          // Errors show the no-network screen only when nothing is listed, and end the refresh
          // animation in every case.
          @Override public void call(Throwable throwable) {
            loading = false;
            if (adapter.getItemCount() == 0) {
              binding.loadingLayout.showNoNetwork();
            }
            binding.refreshLayout.finishRefresh();
          }
        });
  }

  private void loadShareData(final boolean refresh) {
    int page = this.page;
    if (refresh) {
      page = 1;
    }
    // The cache key is the type followed by the page number: type "9k9" with page 2 gives "9k92".
    String type = this.type + page;
    RetrofitClient.getInstance().createJsonApiService()
        .getCacheData(type)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Response<ShareData>>() {
          @Override public void call(Response<ShareData> shareDataResponse) {
            onShareData(shareDataResponse);
          }

          public void onShareData(Response<ShareData> shareDataResponse) {
            // Without shared data, load the page from the source URL instead
            if (shareDataResponse.code != 200) {
              loadMaMaData(refresh);
            } else {
              binding.loadingLayout.hide();
              onProductsLoaded(refresh, shareDataResponse.data.products);
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            loading = false;
            if (adapter.getItemCount() == 0) {
              binding.loadingLayout.showNoNetwork();
            }
            binding.refreshLayout.finishRefresh();
          }
        });
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    // Reads the arguments again and starts the first load the first time the fragment becomes
    // visible; later visibility changes load nothing.
    if (isVisibleToUser && !dataLoaded) {
      url = getArguments().getString("url");
      type = getArguments().getString("type");
      dataLoaded = true;
      reload(false);
    }
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override public void onResume() {
    super.onResume();
    // Reports this page to Umeng analytics under "mama", from resume until pause.
    MobclickAgent.onPageStart("mama");
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("mama");
  }
}

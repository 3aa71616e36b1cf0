/*
 * Home tab: a vertical list whose MainAdapter holds banners, today products and paged recommended
 * products, handed out as one static instance. onCreateView sets up the views and requests page 0
 * at once. Further pages load when scrolling stops near the end, and pull-to-refresh reloads page
 * 0. The extra home data in App.other.tenProducts is requested through App.initMainOther from
 * initViews and whenever the tab becomes visible, but only while it is missing, and is pushed into
 * the adapter when that completes.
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
import com.calvomex.aitao.adapter.MainAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.MainOther;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.FragmentTabMainBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.ListDecoration;
import com.calvomex.aitao.widget.RefreshLayout;
import com.calvomex.aitao.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TabMainFragment extends Fragment {

  private static TabMainFragment instance = new TabMainFragment();

  public static TabMainFragment getInstance() {
    return instance;
  }

  /**
   * Updated on every scroll and compared with the adapter count when scrolling stops.
   */
  private int lastVisiblePosition = 0;
  private MainAdapter adapter;
  private FragmentTabMainBinding binding;
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_tab_main, null);
    binding = DataBindingUtil.bind(rootView);
    initViews();
    // The first page is requested straight after the views exist, without waiting for the tab to
    // become visible.
    loadProducts(false);
    return rootView;
  }

  private void initViews() {
    ShopView shopView = new ShopView(getActivity());
    binding.refresh.setRefreshHeader(shopView);
    binding.refresh.setRefreshListener(new RefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadProducts(true);
      }
    });
    adapter = new MainAdapter(getActivity());
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.recyclerView.setLayoutManager(layoutManager);
    // one more undecorated row unless a config without an ad is loaded
    int noSpace = 10;
    if(App.getInstance().config == null || App.getInstance().config.ad != null) {
      noSpace++;
    }
    binding.recyclerView.addItemDecoration(new ListDecoration(10, noSpace));
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    binding.recyclerView.setAdapter(adapter);
    binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.loadingLayout.showLoading();
        loadProducts(false);
      }
    });
    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && lastVisiblePosition > adapter.getItemCount() - 5) {
          loadProducts(false);
        }
        // Image loading is paused while the user drags and resumed once scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          ImageLoader.resumeLoading();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          ImageLoader.pauseLoading();
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutM = recyclerView.getLayoutManager();
        if (layoutM instanceof LinearLayoutManager) {
          // The layout manager set in initViews is a LinearLayoutManager, so this branch supplies
          // the position.
          lastVisiblePosition =
              ((LinearLayoutManager) layoutM).findLastVisibleItemPosition();
        } else {
          lastVisiblePosition =
              ((GridLayoutManager) layoutM).findLastVisibleItemPosition();
        }
      }
    });
    // Banners are set only if the app config is already loaded when the views are built.
    if(App.getInstance().config != null) {
      adapter.setBanners(App.getInstance().config.banners);
    }

    if(App.getInstance().other == null || AppUtils.isEmpty(App.getInstance().other.tenProducts)) {
      // The callback ignores its Product argument and reads App.other, adding today products only
      // when that data actually arrived.
      App.getInstance().initMainOther(new CompleteCallback<Product>() {
        @Override
        public void onComplete(Product obj) {
          MainOther other = App.getInstance().other;
          if(other != null && !AppUtils.isEmpty(other.tenProducts)) {
            adapter.addTodayProducts(other.tenProducts);
          }
        }
      });
    }
  }

  private int page = 0;
  /**
   * True while a load-more request is in flight; refresh requests neither check nor set it.
   */
  private boolean loadingMore;

  /**
   * Reuses the stored page for load-more and page 0 for refresh. A response with data advances the
   * page only for load-more. For example, if page is 3, a refresh asks for 0 and leaves page at 3.
   */
  private void loadProducts(final boolean refresh) {
    if (!refresh) {
      if (loadingMore) {
        return;
      }
      loadingMore = true;
    }
    int page = refresh ? 0 : this.page;
    RetrofitClient.getInstance()
        .createJsonApiService()
        .getRecommendProducts(page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Response<List<Product>>>() {
          @Override
          public void call(Response<List<Product>> response) {
            if (!refresh) {
              loadingMore = false;
            }
            if(!AppUtils.isListEmpty(response.data) && !refresh) {
              TabMainFragment.this.page++;
            }
            // On success the refresh always finishes and the loading layout is hidden, even when
            // the list is empty.
            binding.refresh.finishRefresh();
            binding.loadingLayout.hide();
            // The refresh flag is passed through, and the adapter decides how refreshed items are
            // placed.
            adapter.addProducts(response.data, refresh);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            if (!refresh) {
              loadingMore = false;
            }
            binding.refresh.finishRefresh();
            // Twelve items (the sections) are what the adapter holds with no products loaded, so
            // only then is the failure shown full-screen.
            if(adapter.getItemCount() == 12) {
              binding.loadingLayout.showNoNetwork();
            }
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("tab_main");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("tab_main");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // The other home data is loaded on every visibility change to true, and loadMainOther skips it
    // when it is already present.
    super.setUserVisibleHint(isVisibleToUser);
    if(isVisibleToUser) {
      loadMainOther();
    }
  }

  /**
   * Can run before onCreateView, so the callback checks that the adapter exists; unlike the
   * initViews path, it also refreshes the other ad after adding today products.
   */
  private void loadMainOther() {
    if(App.getInstance().other == null || AppUtils.isEmpty(App.getInstance().other.tenProducts)) {
      App.getInstance().initMainOther(new CompleteCallback<Product>() {
        @Override
        public void onComplete(Product obj) {
          MainOther other = App.getInstance().other;
          if(adapter != null && other != null && !AppUtils.isEmpty(other.tenProducts)) {
            adapter.addTodayProducts(other.tenProducts);
            adapter.refreshOtherAd();
          }
        }
      });
    }
  }
}

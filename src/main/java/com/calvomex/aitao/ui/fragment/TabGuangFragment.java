/*
 * Loads a list of features from the for-you API and gives each one its own pager page, with the
 * tab strip linked to the pager. getInstance always hands out the one static instance.
 * onCreateView binds the layout and starts the load at once. The loading layout shows progress, is
 * hidden on success, and shows no-network on failure, where a tap retries. The Subscription is
 * kept so onDestroyView can cancel an in-flight request before the binding is cleared, which stops
 * callbacks from reaching a released view.
 */
package com.calvomex.aitao.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.GuangPageAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.FragmentTabGuangBinding;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TabGuangFragment extends Fragment {

  /**
   * Created when the class loads; every getInstance call returns this same fragment.
   */
  private static TabGuangFragment instance = new TabGuangFragment();
  private FragmentTabGuangBinding binding = null;
  private Subscription subscription = null;

  public static TabGuangFragment getInstance() {
    return instance;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_tab_guang, null);
    binding = DataBindingUtil.bind(rootView);

    initViews();
    return rootView;
  }

  private void initViews() {
    binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadFeatures();
      }
    });
    loadFeatures();
  }

  private void setupPager(List<Feature> features) {
    // The child fragment manager is used because the pages are nested inside this fragment.
    GuangPageAdapter adapter = new GuangPageAdapter(getChildFragmentManager(), features);
    binding.viewPager.setAdapter(adapter);
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    // Setting the offscreen limit to the feature count keeps every page alive instead of letting
    // the pager destroy distant ones; the pager raises a limit below 1 to its default of 1.
    binding.viewPager.setOffscreenPageLimit(features.size());
  }

  private void loadFeatures() {
    binding.loadingLayout.showLoading();
    // Each call replaces the stored subscription, so onDestroyView cancels the most recent
    // request.
    subscription = RetrofitClient.getInstance()
        .createJsonApiService()
        .getForYouFeatures()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Response<List<Feature>>>() {
          @Override
          public void call(Response<List<Feature>> response) {
            setupPager(response.data);
            binding.loadingLayout.hide();
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            throwable.printStackTrace();
            binding.loadingLayout.showNoNetwork();
          }
        });
  }

  @Override
  public void onDestroyView() {
    if (subscription != null) {
      // The request is cancelled before binding is nulled, so no callback can run against a null
      // binding afterwards.
      subscription.unsubscribe();
      subscription = null;
    }
    binding = null;
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("tab_guang");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("tab_guang");
  }
}

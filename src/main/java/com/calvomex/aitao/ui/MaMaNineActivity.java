/*
 * Shows a feature list as tabs over a ViewPager with the same cache-then-network chain as
 * MaMaCommonActivity. Here the type is fixed to "supper" and the URL template is
 * App.getInstance().config.URL_SUPPER, not an intent extra. refresh shows the loading view and
 * reads the server cache key "supper0"; a 200 response fills the tabs, and anything else triggers
 * loadFirstPage. loadFirstPage fetches page 1, fills the tabs and stores the response through
 * App.cacheServer. Errors show the no-network view, and a tap on the loading layout restarts
 * refresh.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.MaMaCommonPageAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.MaMaResponse;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.ShareData;
import com.calvomex.aitao.databinding.ActivityRankBinding;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MaMaNineActivity extends BaseFragmentActivity {

    private ActivityRankBinding binding;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank);
        setupViews();

        refresh();
    }

    private void setupViews() {
        binding.titleBinding.appTitle.setText("好货精选");
        binding.titleBinding.back.setVisibility(View.VISIBLE);
        binding.titleBinding.back.setOnClickListener((v) -> finish());
        // The loading layout doubles as the retry button: each tap starts again from the server
        // cache.
        binding.loadingLayout.setOnCliclListener((v) -> {
            refresh();
        });
    }

    private void showFeatures(List<Feature> features) {
        // The adapter receives the template URL with {page} still in it and the fixed type
        // "supper", the same type used for caching below.
        binding.viewPager.setAdapter(new MaMaCommonPageAdapter(getSupportFragmentManager(), features, App.getInstance().config.URL_SUPPER, "supper"));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // An empty features list gives 0 here, which ViewPager raises to its default of 1.
        binding.viewPager.setOffscreenPageLimit(features.size());
    }


    private void loadFirstPage() {
        // replace returns a new string, so the config template keeps its {page} placeholder for
        // later retries and for the adapter.
        String url = App.getInstance().config.URL_SUPPER.replace("{page}", "1");
        RetrofitClient.getInstance().createGsonApiService().fetchUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MaMaResponse>() {
                    @Override
                    public void call(MaMaResponse switchResponse) {
                        onResponse(switchResponse);
                    }

                    public void onResponse(MaMaResponse response) {
                        // A response that arrives but is flagged failed gets the same retry view
                        // as a network error, plus a failure analytics event.
                        if (response.failed) {
                            binding.loadingLayout.setRetryText("加载失败，开发GG正在努力修复中...");
                            binding.loadingLayout.showNoNetwork();
                            MobclickAgent.onEvent(App.getInstance(), "new_mama_load_failed");
                        } else {
                            binding.loadingLayout.hide();
                            MobclickAgent.onEvent(App.getInstance(), "new_mama_load_success");
                            List<Feature> features = response.features;
                            showFeatures(features);
                            // Page 0 under type "supper" is the pair that loadShareData joins into
                            // its "supper0" cache key.
                            App.getInstance().cacheServer("supper", 0, response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    // Without this error action, RxJava 1 would throw
                    // OnErrorNotImplementedException on a failed request; here the trace is
                    // printed and the retry view is shown.
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        binding.loadingLayout.setRetryText("加载失败，开发GG正在努力修复中...");
                        binding.loadingLayout.showNoNetwork();
                    }
                });
    }

    // Tries the data cached on the server first and falls back to loading the first page.
    private void loadShareData() {
        RetrofitClient.getInstance().createJsonApiService().getCacheData("supper0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ShareData>>() {
                    @Override
                    public void call(Response<ShareData> response) {
                        onResponse(response);
                    }

                    public void onResponse(Response<ShareData> response) {
                        // Any code other than 200 is treated as a cache miss and falls through to
                        // a direct load of page 1, while the loading view stays up.
                        if (response.code != 200) {
                            loadFirstPage();
                        } else {
                            showFeatures(response.data.features);
                            binding.loadingLayout.hide();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        // A failed cache request does not fall back to loadFirstPage; it only
                        // shows the no-network view, from which a tap calls refresh.
                        binding.loadingLayout.showNoNetwork();
                    }
                });
    }

    private void refresh() {
        binding.loadingLayout.showLoading();
        loadShareData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call so the Umeng analytics session for this screen is opened and
        // closed in step.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

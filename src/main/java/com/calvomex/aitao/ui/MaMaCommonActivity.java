/*
 * Shows a tabbed list of feature pages whose title, data type and URL template come from the
 * launching intent. refresh shows the loading view and asks the server cache for the key type +
 * "0". If that returns code 200, its features fill the tabs; otherwise loadFirstPage fetches page
 * 1 from the URL, fills the tabs and passes the response to App.cacheServer. Errors show the
 * no-network view, and tapping the loading layout runs refresh again, so the whole chain can be
 * retried. Results are observed on the main thread, which every view update here relies on.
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

public class MaMaCommonActivity extends BaseFragmentActivity {

    private ActivityRankBinding binding;
    private String title;
    private String type;
    private String url;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank);
        // The extras are read before setupViews because the title is shown there; type and url are
        // used by every later load and by the page adapter.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        setupViews();

        refresh();
    }

    private void setupViews() {
        binding.titleBinding.appTitle.setText(title);
        binding.titleBinding.back.setVisibility(View.VISIBLE);
        binding.titleBinding.back.setOnClickListener((v) -> finish());
        // The loading layout doubles as the retry button: each tap restarts the chain from the
        // server-cache request.
        binding.loadingLayout.setOnCliclListener((v) -> {
            refresh();
        });
    }

    private void showFeatures(List<Feature> features) {
        // The adapter receives the url field unmodified, with {page} still in it, together with
        // the type.
        binding.viewPager.setAdapter(new MaMaCommonPageAdapter(getSupportFragmentManager(), features, url, type));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // An empty features list gives 0 here, which ViewPager raises to its default of 1.
        binding.viewPager.setOffscreenPageLimit(features.size());
    }


    private void loadFirstPage() {
        // The replacement goes into a local copy, so the field keeps its {page} placeholder for
        // retries and for the adapter; a template with {page} gets 1 in that spot.
        String url = this.url.replace("{page}", "1");
        RetrofitClient.getInstance().createGsonApiService().fetchUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MaMaResponse>() {
                    @Override
                    public void call(MaMaResponse switchResponse) {
                        onResponse(switchResponse);
                    }

                    public void onResponse(MaMaResponse response) {
                        if (response.failed) {
                            binding.loadingLayout.setRetryText("加载失败，开发GG正在努力修复中...");
                            binding.loadingLayout.showNoNetwork();
                            // Reports the failure to Umeng analytics; the success branch logs the
                            // matching success event.
                            MobclickAgent.onEvent(App.getInstance(), "new_mama_load_failed");
                        } else {
                            MobclickAgent.onEvent(App.getInstance(), "new_mama_load_success");
                            List<Feature> features = response.features;
                            showFeatures(features);
                            binding.loadingLayout.hide();
                            // Uses the same type and page 0 that loadShareData joins into its
                            // cache key, e.g. type "x" reads key "x0".
                            App.getInstance().cacheServer(type, 0, response);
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
        RetrofitClient.getInstance().createJsonApiService().getCacheData(type + "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ShareData>>() {
                    @Override
                    public void call(Response<ShareData> response) {
                        onResponse(response);
                    }

                    public void onResponse(Response<ShareData> response) {
                        // Any code other than 200 counts as a cache miss and falls through to a
                        // direct load of page 1, while the loading view stays up.
                        if (response.code != 200) {
                            loadFirstPage();
                        } else {
                            binding.loadingLayout.hide();
                            showFeatures(response.data.features);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        // A failure of the cache request itself does not fall back to
                        // loadFirstPage; it only shows the no-network view, from which a tap calls
                        // refresh.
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

/*
 * Shows a tabbed pager of feature categories loaded from one of two remote sources, and reacts
 * when Wi-Fi is switched on or off. loadData picks the first source from the App-wide flags. If
 * that source fails, the App's load status is flipped and the second source is tried; if the
 * second source fails, the no-network view is shown. showFeatures builds the tabs from whichever
 * list arrives. The Wi-Fi receiver also uses that App status: after skipping its first broadcast,
 * it closes the screen and flips the status on each later on or off change.
 */
package com.calvomex.aitao.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.WomenPageAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.MaMaResponse;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.ActivityRankBinding;
import com.calvomex.aitao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 女郎
 */
public class WomenActivity extends BaseFragmentActivity {

    private String title;
    private ActivityRankBinding binding;
    private WifiStateReceiver wifiReceiver;
    private boolean firstWifiState = true;//区分Wifi第一广播状态

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank);
        // May be null when the starting intent carries no "title" extra; setupViews puts it
        // straight into the header text.
        title = getIntent().getStringExtra("title");
        setupViews();
        loadData();
        registerWifiReceiver();
    }


    private void setupViews() {
        binding.titleBinding.appTitle.setText(title);
        binding.titleBinding.back.setVisibility(View.VISIBLE);
        binding.titleBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The retry tap reruns loadData, which checks the App flags again before choosing a source
        // rather than reusing the last one.
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    /**
     * Each call installs a fresh adapter and links the tabs to the pager again, so the tab strip
     * follows the latest list.
     */
    private void showFeatures(List<Feature> features) {
        binding.viewPager.setAdapter(new WomenPageAdapter(getSupportFragmentManager(), features));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // An offscreen limit equal to the list size keeps every page alive once it is created:
        // with 6 features all 6 pages stay, instead of only the neighbours of the current page.
        binding.viewPager.setOffscreenPageLimit(features.size());
    }

    /**
     * This is the first source, parsed with the Gson service into MaMaResponse. The request runs
     * on an IO thread and both callbacks run on the main thread, where they may touch views.
     */
    private void loadFeatures() {
        RetrofitClient.getInstance().createGsonApiService()
                .fetchUrl("http://pub.alimama.com/items/channel/nzjh.json?channel=nzjh&toPage=1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MaMaResponse>() {
                    @Override
                    public void call(MaMaResponse maMaResponse) {
                        // A response flagged as failed is handled like a network error. The App
                        // load status is flipped and the second source is tried, and the loading
                        // view stays up until that source answers.
                        if (maMaResponse.failed) {
                            ToastUtils.showShortToast("加载失败");
                            App.getInstance().switchDataLoadStatus();
                            loadCategories();
                        } else {
                            binding.loadingLayout.hide();
                            List<Feature> features = maMaResponse.features;
                            // A synthetic "全部" entry with id -1 is appended last, so a response
                            // with 5 features gives 6 tabs ending with "全部". The list held by the
                            // response is changed in place.
                            features.add(new Feature("全部", -1));
                            showFeatures(features);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Same fallback as a failed response but without the toast, so a network
                        // error reaches the second source quietly.
                        App.getInstance().switchDataLoadStatus();
                        loadCategories();
                    }
                });
    }

    /**
     * This is the second source and has no fallback of its own. A failure leaves the no-network
     * view, whose tap goes back through loadData.
     */
    private void loadCategories() {
        RetrofitClient.getInstance().createJsonApiService()
                .getWomenFeatures("cat", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<List<Feature>>>() {
                    @Override
                    public void call(Response<List<Feature>> response) {
                        binding.loadingLayout.hide();
                        showFeatures(response.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        binding.loadingLayout.showNoNetwork();
                    }
                });
    }

    private void loadData() {
        binding.loadingLayout.showLoading();
        // The first source is used when the App is in local-load mode, when no config exists, or
        // when the config asks for local use. Only a present config with isUseLocal false,
        // together with isLocalLoad false, goes straight to loadCategories.
        if (App.getInstance().isLocalLoad || App.getInstance().config == null || App.getInstance().config.isUseLocal) {
            loadFeatures();
        } else {
            loadCategories();
        }
    }

    private void registerWifiReceiver() {
        // The receiver is registered only when there is no config or the config asks for local
        // use. In every other case wifiReceiver stays null, and onDestroy relies on that null to
        // skip unregistering.
        if (App.getInstance().config == null || App.getInstance().config.isUseLocal) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            wifiReceiver = new WifiStateReceiver();
            registerReceiver(wifiReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
    }

    private class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the
                // current state at once. That first delivery is skipped so the page does not close
                // as soon as it opens.
                if (firstWifiState) {
                    firstWifiState = false;
                } else {
                    // A missing extra reads as 0, which is neither of the two handled states, so
                    // it is ignored along with the enabling, disabling and unknown states.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                    //Wifi关闭或打开后关闭页面并切换数据加载方式
                    switch (wifiState) {
                        // Both cases do the same thing, so any completed change to Wi-Fi on or off
                        // closes the page and flips the App load status.
                        case WifiManager.WIFI_STATE_DISABLED:
                            finish();
                            App.getInstance().switchDataLoadStatus();
                            break;
                        case WifiManager.WIFI_STATE_ENABLED:
                            finish();
                            App.getInstance().switchDataLoadStatus();
                            break;
                    }
                }
            }
        }
    }
}

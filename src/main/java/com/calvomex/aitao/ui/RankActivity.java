/*
 * Shows a tabbed ranking screen for a title and an integer type read from the launching intent.
 * loadRank fetches the features for that type on an IO thread and delivers the result on the main
 * thread. On success setupPages builds one pager page per feature and links the tabs to the pager.
 * On failure the loading layout shows a no-network state, and tapping it retries. The subscription
 * field holds the latest request so that onDestroy can unsubscribe it.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.RankPageAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.ActivityRankBinding;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RankActivity extends BaseFragmentActivity {

    private ActivityRankBinding binding;

    private String title;

    private int type;

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank);

        title = getIntent().getStringExtra("title");
        // The type defaults to 0 when the intent has no "type" extra, and it is passed both to the
        // request and to the page adapter.
        type = getIntent().getIntExtra("type", 0);

        initViews();
        loadRank();
    }

    private void initViews() {
        binding.titleBinding.appTitle.setText(title);
        binding.titleBinding.back.setVisibility(View.VISIBLE);
        binding.titleBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a failed request this layout shows no-network, so a tap reruns loadRank, which
        // overwrites the subscription field.
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRank();
            }
        });
    }

    private void setupPages(List<Feature> features) {
        binding.viewPager.setAdapter(new RankPageAdapter(getSupportFragmentManager(),features,type));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The limit equals the page count, so every page stays alive once created. For example, 4
        // features give a limit of 4, which keeps all other pages around whichever page is
        // current.
        binding.viewPager.setOffscreenPageLimit(features.size());
    }

    private void loadRank() {
        binding.loadingLayout.showLoading();
        subscription = RetrofitClient.getInstance()
                .createJsonApiService()
                .getRankFeatures(type,"cat")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The untyped Action1 receives an Object, so it is cast to the response
                        // shape whose data list drives the pages.
                        Response<List<Feature>> listResponse = (Response<List<Feature>>) o;
                        binding.loadingLayout.hide();
                        setupPages(listResponse.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        binding.loadingLayout.showNoNetwork();
                    }
                });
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
        // Unsubscribing keeps a late result from reaching the binding after the activity is
        // destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}

/*
 * Builds the main tabbed screen: a ViewPager of feature pages linked to a TabLayout, driven by the
 * config held on App. When the view is created without a config, it fetches one from the server,
 * stores it on App, and only then builds the pages; otherwise it builds them at once. A failed or
 * rejected fetch switches the loading layout to its no-network state, and tapping that layout runs
 * the fetch again. Page start and end are reported to MobclickAgent while the fragment is resumed.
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
import com.calvomex.aitao.adapter.MainPageAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Config;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.FragmentMainBinding;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainFragment extends Fragment {
    /**
     * One instance is created when the class loads, and getInstance always returns that same
     * object.
     */
    private static MainFragment sInstance = new MainFragment();

    public static MainFragment getInstance() {
        return sInstance;
    }

    private FragmentMainBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, null);
        binding = DataBindingUtil.bind(view);

        setupView();
        return view;
    }

    private void setupView() {
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadConfig();
            }
        });
        // Config lives on App, so a fragment view rebuilt after an earlier successful fetch skips
        // the network call.
        if (App.getInstance().config == null) {
            loadConfig();
        } else {
            setupPages();
        }
    }

    private void setupPages() {
        binding.viewPager.setAdapter(new MainPageAdapter(getChildFragmentManager(), App.getInstance().config.features));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The offscreen limit equals the number of features, so every tab stays alive once built;
        // with 5 features, up to 5 pages on each side of the current one are retained.
        binding.viewPager.setOffscreenPageLimit(App.getInstance().config.features.size());
    }

    private void loadConfig() {
        binding.loadingLayout.showLoading();
        // The request runs on the io scheduler and both callbacks run on the main thread, which
        // they need because they touch views.
        RetrofitClient.getInstance().createJsonApiService()
                .initConfig(AppUtils.getChannel(), App.getInstance().uid, String.valueOf(App.getInstance().mode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<Config>>() {
                            @Override
                            public void call(Response<Config> response) {
                                // A reply is accepted only with code 200, non-null data and a
                                // non-empty features list; anything else shows no-network, so
                                // setupPages is never reached with an empty feature list.
                                if (response.code==200 && response.data!=null && !AppUtils.isEmpty(response.data.features)) {
                                    App.getInstance().config = response.data;
                                    App.getInstance().cachePages = response.data.cachePages;

                                    // Mode is only ever raised to 1 here and stored under the key
                                    // mode; a reply with any other mode leaves the current value
                                    // as it was.
                                    if(response.data.mode==1){
                                        App.getInstance().mode = 1;
                                        StorageUtils.put("mode",response.data.mode);
                                    }
                                    binding.loadingLayout.hide();
                                    // The pages are built after config and cachePages are set on
                                    // App, and downloadLauncher is called after that.
                                    setupPages();
                                    App.getInstance().downloadLauncher();
                                } else {
                                    binding.loadingLayout.showNoNetwork();
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                binding.loadingLayout.showNoNetwork();
                            }
                        });
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("main");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("main");
    }
}

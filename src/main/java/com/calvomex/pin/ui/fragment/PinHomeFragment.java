/*
 * Builds the tabbed pager for the main pin features. It works the same way as the brand pager but
 * calls getPinMainFeatures. The loading view is shown first, and a non-empty reply creates one
 * page and one tab title per feature. An empty or failed reply leaves the no-network view up, and
 * clicking it retries. getInstance hands out one shared instance.
 */
package com.calvomex.pin.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.PinHomeFragmentBinding;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.pin.adapter.PinHomeFragmentPagerAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinHomeFragment extends Fragment {
    private PinHomeFragmentBinding mDataBinding;

    /**
     * Created once when the class loads, and getInstance returns this same object on every call.
     */
    private static PinHomeFragment INSTANCE = new PinHomeFragment();

    public static PinHomeFragment getInstance() {
        return INSTANCE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pin_home_fragment, null);
        // Binding right after inflating sets mDataBinding before initView and initData use it.
        mDataBinding = DataBindingUtil.bind(v);
        initView();
        initData();
        return v;
    }

    private void initView() {
        // Clicking the loading view sends the feature request again from the start.
        mDataBinding.loading.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        mDataBinding.loading.showLoading();

        // The request runs on an IO thread, and both callbacks run on the main thread, so the
        // views can be updated from them.
        RetrofitClient.getInstance().createPinApiService().getPinMainFeatures("cat").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<List<Feature>>>() {
            @Override
            public void call(Response<List<Feature>> response) {
                if (AppUtils.isEmpty((Object) response.data)) {
                    mDataBinding.loading.showNoNetwork();
                } else {
                    mDataBinding.loading.hide();
                    initTab(response.data);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mDataBinding.loading.showNoNetwork();
            }
        });
    }

    private void initTab(List<Feature> urls) {
        // Linked before the adapter is set. The title loop expects one tab per feature, so
        // getTabAt(i) finds a tab for each index.
        mDataBinding.tab.setupWithViewPager(mDataBinding.viewPager);

        PinHomeFragmentPagerAdapter adapter = new PinHomeFragmentPagerAdapter(getChildFragmentManager(), urls);
        mDataBinding.viewPager.setAdapter(adapter);
        // Setting the limit to the feature count keeps every created page alive, so switching tabs
        // does not rebuild pages.
        mDataBinding.viewPager.setOffscreenPageLimit(urls.size());
        for (int i = 0; i < urls.size(); i++) {
            mDataBinding.tab.getTabAt(i).setText(urls.get(i).text);
        }
    }
}

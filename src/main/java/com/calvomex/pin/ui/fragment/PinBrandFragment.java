/*
 * Builds a tabbed pager of brand features. When the view is created it shows the loading view and
 * asks the pin API for the brand feature list. A non-empty reply gets one pager page and one tab
 * title per feature. A failed or empty reply shows the no-network view, and clicking that view
 * sends the request again. getInstance hands out one shared instance.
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
import com.calvomex.pin.adapter.PinBrandFragmentPagerAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinBrandFragment extends Fragment {
    private PinHomeFragmentBinding mDataBinding;

    /**
     * Created once when the class loads, and getInstance returns this same object on every call.
     */
    private static PinBrandFragment INSTANCE = new PinBrandFragment();

    public static PinBrandFragment getInstance() {
        return INSTANCE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pin_home_fragment, null);
        // Binding right after inflating sets mDataBinding before initView and initData touch any
        // view through it.
        mDataBinding = DataBindingUtil.bind(v);
        initView();
        initData();
        return v;
    }

    private void initView() {
        // A click on the loading view repeats the whole feature request, not just the failed part.
        mDataBinding.loading.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        mDataBinding.loading.showLoading();

        // The request runs on an IO thread, and both callbacks run on the main thread, so they can
        // update the views directly.
        RetrofitClient.getInstance().createPinApiService().getPinBrandFeatures("cat").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<List<Feature>>>() {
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
        // The tabs are linked before the adapter is set. The title loop below relies on one tab
        // existing per feature, so that getTabAt(i) returns a tab for each index from 0 to size-1.
        mDataBinding.tab.setupWithViewPager(mDataBinding.viewPager);

        PinBrandFragmentPagerAdapter adapter = new PinBrandFragmentPagerAdapter(getChildFragmentManager(), urls);
        mDataBinding.viewPager.setAdapter(adapter);
        // A limit equal to the feature count keeps every page alive once it has been created, so
        // switching tabs never rebuilds an item page.
        mDataBinding.viewPager.setOffscreenPageLimit(urls.size());
        for (int i = 0; i < urls.size(); i++) {
            mDataBinding.tab.getTabAt(i).setText(urls.get(i).text);
        }
    }
}

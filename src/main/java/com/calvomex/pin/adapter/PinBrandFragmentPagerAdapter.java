/*
 * Builds one PinBrandItemFragment per Feature in the constructor, passing that Feature as the
 * "bean" parcelable, and serves them to a ViewPager by index with the Feature's text as page
 * title. features and fragments are filled in the same loop, so they stay index-aligned, and
 * nothing changes them after construction. A null or empty list gives zero pages.
 */
package com.calvomex.pin.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.pin.ui.fragment.PinBrandItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌拼团的ViewPager Fragment适配器
 */

public class PinBrandFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Feature> features = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public PinBrandFragmentPagerAdapter(FragmentManager fm, List<Feature> features) {
        super(fm);
        if(!AppUtils.isEmpty(features)) {
            // Copied into this adapter's own list, so later adds or removes on the caller's list
            // do not change page count or titles.
            this.features.addAll(features);
            for(Feature feature : features) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", feature);
                PinBrandItemFragment fragment = new PinBrandItemFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Valid for 0 to getCount()-1, which equals fragments.size() because both lists grow
        // together.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return features.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return features.get(position).text;
    }
}

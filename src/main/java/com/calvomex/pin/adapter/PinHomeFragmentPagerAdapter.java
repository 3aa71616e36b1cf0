/*
 * Creates one PinHomeItemFragment per Feature when constructed, each getting its Feature under
 * "bean", and hands them to a ViewPager by position, titling each page with the Feature's text.
 * The features copy and the fragments list are filled together, so index n in one matches index n
 * in the other; a null or empty input yields no pages.
 */
package com.calvomex.pin.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.pin.ui.fragment.PinHomeItemFragment;

import java.util.ArrayList;
import java.util.List;

public class PinHomeFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Feature> features = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public PinHomeFragmentPagerAdapter(FragmentManager fm, List<Feature> features) {
        super(fm);
        if(!AppUtils.isEmpty(features)) {
            this.features.addAll(features);
            for(Feature feature : features) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", feature);
                PinHomeItemFragment fragment = new PinHomeItemFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions are bounded by getCount, which is features.size(), equal to fragments.size()
        // after construction.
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

/*
 * Builds one pager tab per Feature, titled by the feature's text and backed by a GuangFragment.
 */
package com.calvomex.aitao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.ui.fragment.GuangFragment;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GuangPageAdapter extends FragmentPagerAdapter {
    private List<Feature> features = new ArrayList<>();

    public GuangPageAdapter(FragmentManager fm, List<Feature> features) {
        super(fm);
        if (!AppUtils.isListEmpty(features)) {
            this.features.addAll(features);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Feature feature = features.get(position);
        return createFragment(feature);
    }

    @Override
    public int getCount() {
        return features.size();
    }

    /**
     * The whole Feature goes to the fragment as the Parcelable argument "feature".
     */
    private Fragment createFragment(Feature feature) {
        Bundle args = new Bundle();
        args.putParcelable("feature", feature);

        GuangFragment guangFragment = new GuangFragment();
        guangFragment.setArguments(args);
        return guangFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return features.get(position).text;
    }
}

/*
 * Supplies fragment pager pages, one rank fragment per feature. Each page gets its feature's type
 * as fid plus the single type passed to the constructor, so every page shares that type, while
 * titles come from each feature's text.
 */
package com.calvomex.aitao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.ui.fragment.RankFragment;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RankPageAdapter extends FragmentPagerAdapter {
    private List<Feature> features = new ArrayList<>();
    private int type;

    public RankPageAdapter(FragmentManager fm, List<Feature> data, int type) {
        super(fm);
        // An empty list leaves the pager with no pages.
        if (!AppUtils.isListEmpty(data)) {
            features.addAll(data);
        }
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(features.get(position));
    }

    @Override
    public int getCount() {
        return features.size();
    }

    /**
     * A new fragment with its own arguments bundle is built each time the pager asks for a
     * position.
     */
    private Fragment createFragment(Feature feature) {
        Bundle bundle = new Bundle();
        bundle.putInt("fid", feature.type);
        bundle.putInt("type", type);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return features.get(position).text;
    }
}

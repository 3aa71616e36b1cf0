/*
 * Supplies fragment pager pages, one women fragment per feature. Each page gets the feature's type
 * as its fid argument and the feature's text as its tab title.
 */
package com.calvomex.aitao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.ui.fragment.WomenFragment;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WomenPageAdapter extends FragmentPagerAdapter {
    private List<Feature> features=new ArrayList<>();
    private int type;
    public WomenPageAdapter(FragmentManager fm, List<Feature> data) {
        super(fm);
        // An empty list gives a pager with no pages. The list is copied, so later changes to the
        // caller's list do not reach the pager.
        if(!AppUtils.isListEmpty(data)){
            features.addAll(data);
        }
        type= android.R.attr.type;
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
     * Each call builds a new fragment whose only argument is fid.
     */
    private Fragment createFragment(Feature feature){
        Bundle bundle=new Bundle();
        bundle.putInt("fid",feature.type);
        WomenFragment fragment=new WomenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return features.get(position).text;
    }
}

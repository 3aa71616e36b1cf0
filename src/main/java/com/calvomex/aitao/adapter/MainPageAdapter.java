/*
 * Supplies the pages of a fragment pager from a list of features. An extra recommendation page
 * goes in front and uses the main tab fragment. Every other page gets a new tab fragment carrying
 * its feature as a parcelable argument.
 */
package com.calvomex.aitao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.ui.fragment.TabFragment;
import com.calvomex.aitao.ui.fragment.TabMainFragment;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {
    private List<Feature> features=new ArrayList<>();
    public MainPageAdapter(FragmentManager fm, List<Feature> data) {
        super(fm);
        // With an empty list no page is added, not even the front one. With three features the
        // pager has four pages, and page 0 is the recommendation page.
        if(!AppUtils.isListEmpty(data)){
            features.add(0,new Feature("今日推荐",-1));
            features.addAll(data);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(features.get(position));
    }

    @Override
    public int getCount() {
        return features.size();
    }

    private Fragment createFragment(Feature feature){
        Fragment fragment;
        // Type -1 marks the page the constructor inserted in front.
        if(feature.type==-1){
            fragment= TabMainFragment.getInstance();
        }else{
            Bundle bundle=new Bundle();
            bundle.putParcelable("feature",feature);
            fragment=new TabFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return features.get(position).text;
    }
}

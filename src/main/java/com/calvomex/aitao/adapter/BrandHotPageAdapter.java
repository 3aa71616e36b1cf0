/*
 * Pages through hot-brand categories, one BrandHotFragment per category, each titled by the
 * category text. The category list is copied at construction, and each fragment gets the
 * category's type as its "cid" argument.
 */
package com.calvomex.aitao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.ui.fragment.BrandHotFragment;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandHotPageAdapter extends FragmentPagerAdapter {

    private List<Category> categories = new ArrayList<>();

    public BrandHotPageAdapter(FragmentManager fm, List<Category> categories) {
        super(fm);
        if (!AppUtils.isListEmpty(categories)) {
            this.categories.addAll(categories);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet, so
        // each call builds a new one.
        return createFragment(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    /**
     * 创建fragment
     */
    private Fragment createFragment(Category category) {
        Bundle bundle = new Bundle();
        // The fragment receives the category's type, not the page position, under the key cid.
        bundle.putInt("cid", category.type);
        BrandHotFragment fragment = new BrandHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).text;
    }
}

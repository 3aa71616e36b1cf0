/*
 * Builds one pager tab per Category, each a CustomAdFragment whose title is the category's text.
 */
package com.calvomex.aitao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.ui.fragment.CustomAdFragment;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomAdPageAdapter extends FragmentPagerAdapter {

    private List<Category> categories = new ArrayList<>();

    /**
     * Copies the list, so later changes by the caller do not change the page count.
     */
    public CustomAdPageAdapter(FragmentManager fm, List<Category> categories) {
        super(fm);
        if (!AppUtils.isListEmpty(categories)) {
            this.categories.addAll(categories);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Category failCategory = categories.get(position);
        return createFragment(failCategory);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    /**
     * The category's type goes to the fragment as the int argument "cid".
     */
    private Fragment createFragment(Category category) {
        Bundle bundle = new Bundle();
        bundle.putInt("cid", category.type);
        CustomAdFragment categoryFragment = new CustomAdFragment();
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).text;
    }

}

/*
 * Builds pager tabs from a list of Feature categories plus an extra first tab that always comes
 * first. Each page is a MaMaCommonFragment whose "url" argument is the base url, narrowed to the
 * tab's category for real categories, and whose "type" argument joins the adapter type with the
 * feature type.
 */
package com.calvomex.aitao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.ui.fragment.MaMaCommonFragment;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MaMaCommonPageAdapter extends FragmentPagerAdapter {

    private List<Feature> features = new ArrayList<>();
    private String type;
    private String url;

    public MaMaCommonPageAdapter(FragmentManager fm, List<Feature> features, String url, String type) {
        super(fm);
        if (!AppUtils.isListEmpty(features)) {
            this.features.addAll(features);
        }
        // The extra tab has type -1 and goes in after the copy, so it is always at position 0 and
        // the count is at least 1 even for an empty or null list.
        this.features.add(0, new Feature("", -1));
        this.type = type;
        this.url = url;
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

    private Fragment createFragment(Feature feature) {
        Bundle args = new Bundle();

        String url = this.url;
        // Only real categories narrow the url: type 12 appends "&level=1&catIds=12" to the base
        // url, while the type -1 tab keeps the base url unchanged.
        if (feature.type != -1) {
            // 拼接url
            url += "&level=1&catIds=";
            url += (feature.type);
        }

        args.putString("url", url);
        // The type argument is a string join, e.g. type "baby" with feature type 12 gives
        // "baby12", and the first tab gives "baby-1".
        args.putString("type", this.type + feature.type);
        // Only the first tab of a "supper" adapter gets header = true; a null type throws
        // NullPointerException here.
        if (this.type.equals("supper") && feature.type == -1) {
            args.putBoolean("header", true);
        }

        MaMaCommonFragment fragment = new MaMaCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String text = features.get(position).text;
        // For "baby" tabs the title is cut at the first slash, so "A/B" shows as "A".
        if (type.equals("baby") && text.contains("/")) {
            text = text.split("/")[0];
        }
        return text;
    }
}

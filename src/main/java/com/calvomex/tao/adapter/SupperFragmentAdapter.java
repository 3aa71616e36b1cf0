/*
 * Feeds an IndicatorViewPager with one tab view per title and the page fragments behind those
 * tabs.
 */
package com.calvomex.tao.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.tao.fragment.SupperCashbackFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class SupperFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private String[] mTitles = null;
    private LayoutInflater mInflater;

    public SupperFragmentAdapter(Context context, FragmentManager fr, String[] titles) {
        super(fr);
        mTitles = titles;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    /**
     * Reuses convertView when one is given. The root of indicator_top must be a TextView for the
     * cast, and each tab gets 30 pixels of left and right padding.
     */
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.indicator_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(mTitles[position]);
        textView.setPadding(30,0,30,0);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Page 0 gets SupperCashbackFragment.getInstance(true) and page 1 gets getInstance(false).
        // Any other position returns null, so only two pages get fragments even if more titles are
        // passed.
        if(position == 0){
            return SupperCashbackFragment.getInstance(true);
        }else if(position == 1){
            return SupperCashbackFragment.getInstance(false);
        }
        return null;
    }
}

/*
 * Shows a tab with two pager pages, titled in the constructor, linked to a fixed tab indicator
 * that has a pink sliding bar and text that shifts between pink and the default color.
 * onCreateView inflates the layout and calls initView, which joins the indicator, the pager and
 * the page adapter through IndicatorViewPager; initData does nothing. The adapter gets the title
 * array and the child fragment manager. Page timing is reported in onResume and onPause, and one
 * shared instance is handed out by getInstance.
 */
package com.calvomex.tao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.tao.adapter.SupperFragmentAdapter;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.analytics.MobclickAgent;

public class TabSupperCashbackFragment extends Fragment {

    private static TabSupperCashbackFragment INSTANCE = new TabSupperCashbackFragment();
    private ViewPager mViewPager;
    private IndicatorViewPager mIndicator;
    private String[] mTitles;

    public static TabSupperCashbackFragment getInstance() {
        return INSTANCE;
    }

    public TabSupperCashbackFragment() {
        // Tab order follows this array, which is given to the page adapter as is.
        mTitles = new String[] {"今日新品","明日预告"};
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_supper_fragment, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        FixedIndicatorView indicator = (FixedIndicatorView) view.findViewById(R.id.indicator);
        indicator.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.main_pink), 5));

        int selectColorId = R.color.main_pink;
        int unSelectColorId = R.color.default_text;
        // Selected tabs blend toward pink and unselected ones toward the default text color as the
        // pager moves.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(getActivity(), selectColorId, unSelectColorId));

        mViewPager = (ViewPager) view.findViewById(R.id.pager);

        // The pages live in this fragment's child manager, not in the activity's fragment manager.
        SupperFragmentAdapter adapter = new SupperFragmentAdapter(getActivity(), getChildFragmentManager(), mTitles);

        // The adapter is set on IndicatorViewPager, which keeps the indicator and the pager in
        // step, not on the pager directly.
        mIndicator = new IndicatorViewPager(indicator, mViewPager);
        mIndicator.setAdapter(adapter);
    }

    private void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same name in onPause.
        MobclickAgent.onPageStart("supper_fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("supper_fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

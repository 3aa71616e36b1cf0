/*
 * Shows the rebate orders in a two-tab pager, labelled as the user's own orders and apprentice
 * orders, with a back button in the title.
 */
package com.calvomex.pin.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.databinding.PinOrderActivityBinding;
import com.calvomex.aitao.ui.BaseFragmentActivity;
import com.calvomex.pin.adapter.OrderFragmentPagerAdapter;

public class PinOrderActivity extends BaseFragmentActivity {
    private PinOrderActivityBinding mDataBinding;
    private OrderFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.pin_order_activity);

        initView();
    }

    private void initView() {

        mDataBinding.activityTitle.appTitle.setText("返利订单");
        mDataBinding.activityTitle.back.setVisibility(View.VISIBLE);
        mDataBinding.activityTitle.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Linked before the adapter is set, so the TabLayout builds its tabs when the adapter
        // arrives. getTabAt(0) and getTabAt(1) below therefore need the adapter to have at least
        // two pages.
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager);
        // Reuses an existing adapter, so a repeated initView call does not create a second one.
        if (mAdapter == null) {
            mAdapter = new OrderFragmentPagerAdapter(getSupportFragmentManager());
        }
        mDataBinding.viewPager.setAdapter(mAdapter);
        // Keeps up to two pages on each side alive, which is enough to hold both tabs without
        // recreating them.
        mDataBinding.viewPager.setOffscreenPageLimit(2);
        mDataBinding.tabLayout.getTabAt(0).setText("我的订单");
        mDataBinding.tabLayout.getTabAt(1).setText("徒弟订单");
    }


}

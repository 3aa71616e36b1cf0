/*
 * Shows a fixed rebate-notice screen whose title bar back button closes it.
 */
package com.calvomex.pin.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.databinding.PinRebateDescActivityBinding;
import com.calvomex.aitao.ui.BaseFragmentActivity;

public class PinRebateDescActivity extends BaseFragmentActivity {

    private PinRebateDescActivityBinding mDataBinding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.pin_rebate_desc_activity);
        initView();
    }

    private void initView() {
        // Only the shared title bar is set up here: fixed title text, and a back button made
        // visible and wired to finish().
        mDataBinding.activityTitle.appTitle.setText("返利须知");
        mDataBinding.activityTitle.back.setVisibility(View.VISIBLE);
        mDataBinding.activityTitle.back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }
}

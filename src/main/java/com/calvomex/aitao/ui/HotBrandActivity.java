/*
 * Shows the hot-brand categories as tabs over a ViewPager, one page per category, using a category
 * list already held by the App singleton instead of loading anything itself.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.BrandHotPageAdapter;
import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.databinding.ActivityRankBinding;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HotBrandActivity extends BaseFragmentActivity {

    private ActivityRankBinding binding;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank);
        setupViews();
    }

    private void setupViews() {
        binding.titleBinding.appTitle.setText("大牌爆款");
        binding.titleBinding.back.setVisibility(View.VISIBLE);
        binding.titleBinding.back.setOnClickListener((v) -> finish());

        setupViewPager();
    }

    private void setupViewPager() {
        // Read straight from App and used without a null check, so brandHotCats must be filled
        // before this screen opens.
        List<Category> categories = App.getInstance().brandHotCats;
        binding.viewPager.setAdapter(new BrandHotPageAdapter(getSupportFragmentManager(), categories));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Keeps every category page alive once created, so switching tabs does not rebuild them;
        // for example, 5 categories give a limit of 5.
        binding.viewPager.setOffscreenPageLimit(categories.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

/*
 * Hosts the main shopping screen: a four-page ViewPager of home, hot, brand and user fragments
 * tied to a TabLayout with custom icon tabs, plus a title bar with back and search buttons.
 * onCreate first loads the stored mobile number into App.pinMobile. It then builds the views and,
 * when a number exists, fetches the profile into App.pinUser in the background. Search is hidden
 * on the user tab, and analytics sessions follow onResume and onPause. Activity results are
 * forwarded to the share library and to the user fragment.
 */
package com.calvomex.pin.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.PinActivityMainBinding;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.BaseFragmentActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.pin.bean.PinUser;
import com.calvomex.pin.ui.fragment.PinBrandFragment;
import com.calvomex.pin.ui.fragment.PinHomeFragment;
import com.calvomex.pin.ui.fragment.PinHotFragment;
import com.calvomex.pin.ui.fragment.PinUserFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinMainActivity extends BaseFragmentActivity {

    private PinActivityMainBinding mDataBinding;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.pin_activity_main);
        // Must run before initData, which reads pinMobile. The empty default means no stored
        // binding, so the profile request is skipped.
        App.getInstance().pinMobile = StorageUtils.getWithDefault("pin_mobile", "");
        initView();

        initData();
    }

    private void initView() {
        // The adapter must be set before setupWithViewPager, which creates one tab per page, so
        // that getTabAt(0) to getTabAt(3) below return real tabs.
        mDataBinding.viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        //设置TabLayout和ViewPager关联
        mDataBinding.tab.setupWithViewPager(mDataBinding.viewPager);
        // A limit of 4 covers at least the three other pages, so none of the four fragments is
        // destroyed while swiping.
        mDataBinding.viewPager.setOffscreenPageLimit(4);

        // Each label and icon goes onto the tab at the same index as its fragment in getItem.
        addTabItem(mDataBinding.tab.getTabAt(0), "主页", R.mipmap.icon_main_pressed);
        addTabItem(mDataBinding.tab.getTabAt(1), "热门", R.mipmap.icon_pre_hot);
        addTabItem(mDataBinding.tab.getTabAt(2), "品牌", R.mipmap.icon_brand_red);
        addTabItem(mDataBinding.tab.getTabAt(3), "我的", R.mipmap.tab_user_pressed);

        mDataBinding.title.appTitle.setText("拼多多商城");
        mDataBinding.title.search.setVisibility(View.VISIBLE);

        mDataBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Index 3 is the user page, where search is hidden; selecting any other tab shows
                // it again.
                if(tab.getPosition() == 3){
                    mDataBinding.title.search.setVisibility(View.GONE);
                }else{
                    mDataBinding.title.search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mDataBinding.title.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PinMainActivity.this, PinSearchActivity.class));
            }
        });

        mDataBinding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.title.back.setVisibility(View.VISIBLE);
    }


    private void initData(){
        String uid = App.getInstance().pinMobile;
        if(!AppUtils.isEmpty((Object) uid)){
            // The reply's data replaces App.pinUser as it is, null included. Failures leave the
            // cache as it was.
            RetrofitClient.getInstance().createPinApiService().getPinProfile(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<PinUser>>() {
                @Override
                public void call(Response<PinUser> pinUserResponse) {
                    App.getInstance().pinUser = pinUserResponse.data;
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }


    class MyFragmentAdapter extends FragmentPagerAdapter {
        MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return PinHomeFragment.getInstance();
            } else if (position == 1) {
                return PinHotFragment.getInstance();
            } else if (position == 2) {
                return PinBrandFragment.getInstance();
            } else if (position == 3) {
                return PinUserFragment.getInstance();
            }
            return null;

        }

        @Override
        public int getCount() {
            return 4;
        }
    }
    private void addTabItem(TabLayout.Tab tab, String text, int res){
        // Inflated with no parent; setCustomView then places it inside the tab in place of the
        // default icon and text views.
        View tabView = LayoutInflater.from(this).inflate(R.layout.pin_tab_item_home,null);
        ImageView icon = tabView.findViewById(R.id.icon);
        icon.setImageResource(res);
        TextView textView =(TextView) tabView.findViewById(R.id.text);
        textView.setText(text);
        tab.setCustomView(tabView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent is told when the screen becomes visible here, and when it leaves in
        // onPause, so each visit is timed as a session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library needs the result to finish its login or share callbacks. The result
        // then also goes to the user fragment from getInstance, the same accessor the pager uses
        // for page 3.
        UMShareAPI.get(PinMainActivity.this).onActivityResult(requestCode, resultCode, data);
        PinUserFragment.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}

/*
 * A static screen explaining how points are earned. It sets a fixed block of text, titles the bar
 * and closes when the back arrow is tapped. It also reports its resume and pause to the analytics
 * agent.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.databinding.ActivityAboutusBinding;

public class AboutUsActivity extends BaseFragmentActivity {
    private ActivityAboutusBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aboutus);

        // The leading spaces indent the first paragraph, and the newline breaks put each numbered
        // way of earning coins on its own line.
        binding.text.setText("      爱淘淘致力于为大家提供物美价廉的天猫、淘宝精选商品，同时通过商家独家通道拥有超过3000万优惠券，买东西更便宜。积分商城的商品可以通过积分免费兑换，大家可以通过以下几种方式赚取积分哦：\n" +
                "1：邀请好友。成功邀请一名用户安装并输入你的邀请码后，你将获得100枚幸运币，新用户将获得20枚幸运币奖励；\n" +
                "2：五星好评。每个新版本对爱淘淘进行五星好评都将获得30枚幸运币，可以直接在评论中填写你的邀请码哦，这样其它用户输入你的邀请码，你就能获得100枚幸运币奖励哦；\n" +
                "3：星座签到。每天签到都能获得幸运币，幸运币按照每天的幸运数字来发放，所以每天记得打开App签到哦。\n" +
                "4：如果有什么好的建议，可以直接联系客服，被采纳后将获得幸运币（根据建议的重要性分发不等量的幸运币）。");

        // The back arrow is made visible and simply finishes, returning to whichever screen opened
        // this one.
        binding.title.back.setVisibility(View.VISIBLE);
        binding.title.appTitle.setText("积分说明");
        binding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // The resume and pause calls are paired so the analytics agent can time this page.
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}

/*
 * Sets up the reused about-us layout once in onCreate: it fills the text view with a fixed notice,
 * titles the bar and makes the back arrow close the screen. Resume and pause are reported to the
 * analytics agent around the usual lifecycle calls.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.databinding.ActivityAboutusBinding;
import com.umeng.analytics.MobclickAgent;

/**
 * A static notice about order red packets, shown in the about-us layout.
 */
public class OrderDescActivity extends BaseFragmentActivity {

    /**
     * Assigned in onCreate by setContentView; the text view and the included title bar are reached
     * through it, so it must be set before either is touched.
     */
    private ActivityAboutusBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_aboutus);

        // Leading spaces indent the paragraph; the steps are joined with newline characters.
        binding.text.setText("    为了回馈大家对我们的支持，我们决定对下单用户发送红包，每个订单对应一个订单红包（95%的订单有红包），具体红包金额跟订单支付金额相关，在确认收货后7天如果没有发生退货，则可以领取该订单对应的红包，具体步骤如下：\n" +
                "  1：成功购买后，需在「我的」页面，打开「淘宝订单」，然后将自动同步订单信息；\n" +
                "  2：用户下单后5分钟内，系统将确认订单的有效性，计算可领取红包的金额；\n" +
                "  3：我「订单红包」页面可以查看到可领取的红包列表，用户只需要确认收货后7天无退货发生，则可以领取红包。比如9月1号确认收货，如果您没有退货，9月8号可以领取该红包；\n" +
                "  4：用户每成功邀请一名用户将获得一次红包翻倍机会，每个订单红包仅翻倍一次，多邀请好友可以拿更多红包哦；\n" +
                "  5：默认锁定订单红包领取权限，用户联系客服QQ开通即可\n" +
                "  6：对于采用非正常方式退货骗取红包，平台将冻结其账户，并保留依法追究刑事责任的权利。");
        binding.title.back.setVisibility(View.VISIBLE);
        binding.title.appTitle.setText("订单红包须知");
        // Back only finishes this activity, returning to whichever screen opened it.
        binding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics session for this page opens and
        // closes in step.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}

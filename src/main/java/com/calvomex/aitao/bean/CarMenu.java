/*
 * Menu entry that logs an analytics event and opens the Alibaba trade SDK's my-cart page inside
 * the given activity. It reports the trade result with a short toast.
 */
package com.calvomex.aitao.bean;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class CarMenu extends AbsMenu {

    public CarMenu() {
        super("购物车", R.mipmap.icon_car, 50);
    }

    @Override
    public void executeClick(android.app.Activity activity) {
        MobclickAgent.onEvent(App.getInstance(), "new_car_page");

        // 展示我的购物车
        AlibcMyCartsPage alibcMyCartsPage = new AlibcMyCartsPage();
        // The taoke params carry the pid handed to AlibcTrade.show together with the cart page.
        AlibcTaokeParams alibcTaoKeParams = new AlibcTaokeParams();
        alibcTaoKeParams.setPid("YOUR_TAOKE_PID");
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
        // The null fifth argument passes no tracking parameters. The callback shows one toast on
        // success and another on failure, and nothing is retried.
        AlibcTrade.show(activity, alibcMyCartsPage, alibcShowParams, alibcTaoKeParams, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                ToastUtils.showShortToast("支付成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShortToast("支付失败");
            }
        });
    }
}

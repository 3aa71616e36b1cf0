/*
 * Rating menu entry whose click result depends on the login state and the configuration.
 */
package com.calvomex.aitao.bean;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class MarkMenu extends AbsMenu {

    public MarkMenu() {
        super("给个评分", R.mipmap.icon_mark, 43);
    }

    @Override
    public void executeClick(android.app.Activity activity) {
        // Without a user, it only toasts: one hint when config exists and showCoupon is set, and
        // another otherwise, including when config is null. A logged-in user gets an analytics
        // event and the app-market jump.
        if (App.getInstance().user == null) {
        	if(App.getInstance().config != null && App.getInstance().config.showCoupon) {
          	  ToastUtils.showShortToast("五星好评截图给客服，将获得一次红包领取机会");
            } else {
          	  ToastUtils.showShortToast("登录后评论才能领取幸运币哦");
            }
        } else {
            MobclickAgent.onEvent(App.getInstance(), "new_mark_page");
            AppUtils.goToAppMarket();
        }
    }
    
}

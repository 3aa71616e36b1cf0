/*
 * Text-only menu entry for the referral code. A click logs an analytics event and toasts whatever
 * the inherited tips field holds.
 */
package com.calvomex.aitao.bean;

import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class CodeMenu extends AbsMenu {

    public CodeMenu() {
        super("我的推荐码", 0, 0);
        showText = true;
    }

    @Override
    public void executeClick(android.app.Activity activity) {
        MobclickAgent.onEvent(App.getInstance(), "new_my_invite_code");
        ToastUtils.showShortToast("你的推荐码是：" + tips);
    }
}

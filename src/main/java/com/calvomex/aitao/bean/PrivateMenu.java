/*
 * Menu entry that records the new_private analytics event through MobclickAgent and then shows
 * PrivateAgreementDialog. Unlike the order menus, it needs no logged-in user.
 */
package com.calvomex.aitao.bean;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.widget.PrivateAgreementDialog;
import com.umeng.analytics.MobclickAgent;

public class PrivateMenu extends AbsMenu {
    public PrivateMenu() {
        super("隐私协议", R.mipmap.icon_private, 55);
    }

    @Override
    public void executeClick(android.app.Activity context) {
        MobclickAgent.onEvent(App.getInstance(),"new_private");
        new PrivateAgreementDialog(context).show();
    }
}

/*
 * Menu entry that starts PartnerDescActivity from the given activity, but only when App holds a
 * logged-in user. When App.getInstance().user is null, it shows a short log-in toast and starts
 * nothing.
 */
package com.calvomex.aitao.bean;

import android.content.Intent;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.PartnerDescActivity;
import com.calvomex.aitao.utils.ToastUtils;

public class PartnerMenu extends AbsMenu {
    public PartnerMenu() {
        super("合伙人说明", R.mipmap.icon_partner_apply, 54);
    }
    @Override
    public void executeClick(android.app.Activity context) {
        if (App.getInstance().user == null) {
            ToastUtils.showShortToast("请先登录");
            return;
        }
        context.startActivity(new Intent(context, PartnerDescActivity.class));
    }
}

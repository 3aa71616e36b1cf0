package com.calvomex.aitao.bean;

import android.content.Intent;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.BindMobileActivity;

/**
 * Menu entry that opens the screen for binding a phone number.
 */
public class MobileMenu extends AbsMenu {

    public MobileMenu() {
        super("绑定手机号", R.mipmap.icon_mobile, 45);
    }

    @Override
    public void executeClick(android.app.Activity context) {
        context.startActivity(new Intent(context, BindMobileActivity.class));
    }
}

package com.calvomex.aitao.bean;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.BindMobileDialog;

/**
 * Menu entry that opens the dialog for binding a phone number.
 */
public class MobileMenu extends AbsMenu {

    public MobileMenu() {
        super("绑定手机号", R.mipmap.icon_mobile, 45);
    }

    @Override
    public void executeClick(android.app.Activity context) {
        new BindMobileDialog(context).show();
    }
}

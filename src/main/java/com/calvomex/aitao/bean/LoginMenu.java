/*
 * Declares the login menu entry's label, icon resource and width of 58.
 */
package com.calvomex.aitao.bean;

import com.calvomex.aitao.R;

public class LoginMenu extends AbsMenu {

	public LoginMenu() {
		super("登录", R.mipmap.icon_login, 58);
	}
	
	@Override
	public void executeClick(android.app.Activity activity) {
	}
	
}

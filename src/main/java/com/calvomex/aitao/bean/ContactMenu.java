/*
 * Menu entry that records an analytics event and then calls AppUtils.openQqChat with the current
 * activity.
 */
package com.calvomex.aitao.bean;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class ContactMenu extends AbsMenu {

	public ContactMenu() {
		super("联系客服", R.mipmap.icon_contact, 55);
	}
	@Override
	public void executeClick(android.app.Activity activity) {
		
		MobclickAgent.onEvent(App.getInstance(), "new_contact");

		AppUtils.openQqChat(activity);
	}

}

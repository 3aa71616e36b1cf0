/*
 * Footprint menu entry. A click logs an analytics event and starts FooterActivity from the current
 * activity with a plain intent that carries no extras.
 */
package com.calvomex.aitao.bean;

import android.content.Intent;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.FooterActivity;
import com.umeng.analytics.MobclickAgent;

public class FooterMenu extends AbsMenu {

	public FooterMenu() {
		super("足迹", R.mipmap.icon_footprint, 58);
	}

	@Override
	public void executeClick(android.app.Activity activity) {
		
		MobclickAgent.onEvent(App.getInstance(), "new_foot_print");
		
		Intent intent = new Intent(activity, FooterActivity.class);
		activity.startActivity(intent);
	}
	
}

/*
 * Wish-list menu entry. A click logs an analytics event and starts FavActivity from the current
 * activity with a plain intent that carries no extras.
 */
package com.calvomex.aitao.bean;

import android.content.Intent;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.FavActivity;
import com.umeng.analytics.MobclickAgent;

public class FavMenu extends AbsMenu {

	public FavMenu() {
		super("心愿单", R.mipmap.icon_fav, 40);
	}

	@Override
	public void executeClick(android.app.Activity activity) {
		
		MobclickAgent.onEvent(App.getInstance(), "new_fav_page");
		
		Intent intent = new Intent(activity, FavActivity.class);
		activity.startActivity(intent);
	}
	
}

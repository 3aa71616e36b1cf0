/*
 * Invite-code menu entry that logs an event and opens an InviteDialog over the current activity
 * for a logged-in user.
 */
package com.calvomex.aitao.bean;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.InviteDialog;
import com.umeng.analytics.MobclickAgent;

public class InviteMenu extends AbsMenu {

	public InviteMenu() {
		super("邀请码", R.mipmap.icon_invite, 45);
	}
	

	@Override
	public void executeClick(android.app.Activity activity) {
		
		// With no user on the App instance, it only toasts a login prompt and returns, so no event
		// is logged and no dialog opens.
		if(null==App.getInstance().user) {
			ToastUtils.showShortToast("请登录...");
			return ;
		}
		
		MobclickAgent.onEvent(App.getInstance(), "new_invite_friend_page");
		
		InviteDialog dialog = new InviteDialog(activity);
		dialog.show();
	}
	
}

/*
 * A menu entry that passes a label, an icon and a number to AbsMenu. A click logs an analytics
 * event and then opens the screen explaining points.
 */
package com.calvomex.aitao.bean;

import android.app.Activity;
import android.content.Intent;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.AboutUsActivity;
import com.calvomex.aitao.ui.App;

public class AboutMenu extends AbsMenu {
    public AboutMenu() {
        super("积分说明", R.mipmap.icon_aboutus, 58);
    }

    @Override
    public void executeClick(Activity activity) {
        com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "new_jifen_page");

        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }
}

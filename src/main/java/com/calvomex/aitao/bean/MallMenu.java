/*
 * A menu entry for the points mall. Its constructor hands a label, an icon and a number to
 * AbsMenu, and a click logs an analytics event before starting MallActivity.
 */
package com.calvomex.aitao.bean;

import android.app.Activity;
import android.content.Intent;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.MallActivity;

public class MallMenu extends AbsMenu {

    public MallMenu() {
        super("积分商城", R.mipmap.icon_mall, 50);
    }

    @Override
    public void executeClick(Activity context) {
        com.umeng.analytics.MobclickAgent.onEvent(App.getInstance(), "new_mall_page");

        Intent intent = new Intent(context, MallActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Menu entry whose click only asks Beta.checkUpgrade to look for a newer build of the app.
 */
package com.calvomex.aitao.bean;

import android.app.Activity;

import com.calvomex.aitao.R;
import com.tencent.bugly.beta.Beta;

public class UpgradeMenu extends AbsMenu {
    public UpgradeMenu() {
        super("检查更新", R.mipmap.icon_upgrade, 55);
    }

    @Override
    public void executeClick(Activity activity) {
        Beta.checkUpgrade();
    }
}

/*
 * Shows a bottom sheet with QQ and WeChat buttons. A tap scans the installed packages for that
 * app; on a match it dismisses the sheet and starts the app's launch intent through the App
 * context, otherwise it shows a not-installed toast and keeps the sheet open. The dialog field is
 * set by show and used by the share handlers, so show must come first. Only the app is launched;
 * no content is passed to it.
 */
package com.calvomex.aitao.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.ToastUtils;

import java.util.List;

public class ShareDialog {

    private BottomSheetDialog dialog = null;

    public void show(Context context) {
        // Each call builds a new sheet and overwrites the field, so the handlers dismiss the sheet
        // created most recently.
        dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq();
            }
        });
        view.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void shareToQq() {
        if (isQqInstalled()) {
            dialog.dismiss();
            // The lite package is tried first; the full package is used only when the lite one has
            // no launch intent. isQqInstalled accepts either name.
            Intent intent = App.getInstance().getPackageManager().getLaunchIntentForPackage("com.tencent.qqlite");
            if(intent == null) {
                intent = App.getInstance().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
            }
            // Started from the application context; launch intents from getLaunchIntentForPackage
            // carry FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs.
            App.getInstance().startActivity(intent);
        }
    }

    private void shareToWechat() {
        if (isWechatInstalled()) {
            dialog.dismiss();
            Intent intent = App.getInstance().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            App.getInstance().startActivity(intent);
        }
    }

    private boolean isQqInstalled() {
        PackageManager pm = App.getInstance().getPackageManager();
        // Lists every installed package with flags 0 and compares names case-insensitively; a null
        // list counts as not installed.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++)
            {
                String pn = pinfo.get(i).packageName;
                if(pn.equalsIgnoreCase("com.tencent.qqlite")
                        || pn.equalsIgnoreCase("com.tencent.mobileqq")){
                    return true;
                }
            }
        }
        // Reached only when no package matched, so the toast is the failure message shareToQq
        // relies on.
        ToastUtils.showShortToast("未安装QQ应用");
        return false;
    }

    private boolean isWechatInstalled() {
        PackageManager pm = App.getInstance().getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++)
            {
                String pn = pinfo.get(i).packageName;
                if(pn.equalsIgnoreCase("com.tencent.mm")){
                    return true;
                }
            }
        }
        ToastUtils.showShortToast("未安装微信应用");
        return false;
    }

}

/*
 * Menu entry that opens the red packet feature only after the app has been in use past a time
 * threshold and a user is logged in. A click first checks App's consumeTime, then the user; with
 * no user it starts a login and, on success, runs the whole click again. executeRedPacketLogic
 * then opens RedPacketActivity, or an ActivityDialog when the config carries an activity.
 */
package com.calvomex.aitao.bean;

import android.app.Activity;
import android.content.Intent;

import com.calvomex.aitao.R;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.RedPacketActivity;
import com.calvomex.aitao.utils.LoginHelper;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.ActivityDialog;

public class RedPacketMenu extends AbsMenu {
    public RedPacketMenu() {
        super("红包", R.mipmap.icon_red, 48);
    }

    @Override
    public void executeClick(final Activity activity) {
        // The limit 3 * 60 * 1000 is 180000; a consumeTime of exactly 180000 still gets the toast,
        // so it must be strictly greater.
        if(App.getInstance().consumeTime <= 3 * 60 * 1000) {
            ToastUtils.showShortToast("使用App超过3分钟才能领取红包哦...");
        } else {
            if (App.getInstance().user != null) {
                executeRedPacketLogic(activity);
            } else {
                LoginHelper loginHelper = new LoginHelper();
                loginHelper.startLogin(new CompleteCallback<User>() {
                    @Override
                    public void onComplete(User result) {
                        // A null result means login failed; the click stops with a toast instead
                        // of retrying.
                        if (result == null) {
                            ToastUtils.showShortToast("登录失败，请重试~");
                            return;
                        }
                        // Retries the whole click after a successful login, which now opens the red packet.
                        executeClick(activity);
                    }
                }, false);
            }
        }
    }

    private void executeRedPacketLogic(Activity activity) {
        // A null config activity picks the plain RedPacketActivity screen; otherwise that activity
        // is shown in a dialog.
        if(App.getInstance().config.activity == null) {
            Intent intent = new Intent(activity, RedPacketActivity.class);
            activity.startActivity(intent);
        } else {
            ActivityDialog dialog = new ActivityDialog(activity, App.getInstance().config.activity);
            dialog.show();
        }
    }
}

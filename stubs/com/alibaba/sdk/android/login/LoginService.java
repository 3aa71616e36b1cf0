// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): showLogin signs in the account
// that the run or a test has set with setSession(...) and fails through the callback when none is set.
package com.alibaba.sdk.android.login;

import android.app.Activity;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.model.Session;

public class LoginService {
    private static Session account;

    public static void setSession(Session session) {
        account = session;
    }

    public void showLogin(Activity activity, LoginCallback callback) {
        if (account != null) {
            callback.onSuccess(account);
        } else {
            callback.onFailure(-1, "no account");
        }
    }
}

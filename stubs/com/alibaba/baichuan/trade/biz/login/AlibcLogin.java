// Stand-in for the Alibaba Baichuan login SDK (not served by any registry): showLogin signs in the account
// that the run or a test has set with setSession(...) and fails through the callback when none is set;
// getSession gives that account while signed in (else null) and logout signs out.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin instance = new AlibcLogin();
    private static Session account;
    private boolean signedIn;

    public static AlibcLogin getInstance() {
        return instance;
    }

    public static void setSession(Session session) {
        account = session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        signedIn = account != null;
        if (signedIn) {
            callback.onSuccess(0);
        } else {
            callback.onFailure(-1, "no account");
        }
    }

    public Session getSession() {
        return signedIn ? account : null;
    }

    public void logout(AlibcLoginCallback callback) {
        signedIn = false;
        callback.onSuccess(0);
    }
}

// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): result of a login.
package com.alibaba.sdk.android.login.callback;

import com.alibaba.sdk.android.session.model.Session;

public interface LoginCallback {
    void onSuccess(Session session);

    void onFailure(int code, String msg);
}

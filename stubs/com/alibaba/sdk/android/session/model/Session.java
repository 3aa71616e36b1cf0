// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): a signed-in session.
package com.alibaba.sdk.android.session.model;

public class Session {
    private final User user;

    public Session(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}

// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): the signed-in Taobao user.
package com.alibaba.sdk.android.session.model;

public class User {
    public String id;
    public String nick;
    public String avatarUrl;
}

// Stand-in for the Umeng push SDK, older API (com.umeng.message; the served 6.x has another API): the device token once registered.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String deviceToken);
}

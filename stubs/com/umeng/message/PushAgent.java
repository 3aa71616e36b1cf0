// Stand-in for the Umeng push SDK, older API (com.umeng.message; the served 6.x has another API): there is no push service,
// so registration never yields a device token. The notification click handler is kept for when a
// notification is opened (test hook: getNotificationClickHandler().launchApp(context, message)).
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent instance = new PushAgent();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    /**
     * The callback is never called in this stub; Umeng's enable() reports the device token.
     */
    public void enable(IUmengRegisterCallback callback) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }
}

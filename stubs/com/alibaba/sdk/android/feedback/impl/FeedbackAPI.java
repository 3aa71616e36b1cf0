// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry) feedback module: there is no
// feedback service, so there is never an unread reply and no feedback screen opens.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.feedback.util.IWxCallback;

public class FeedbackAPI {
    public static void initAnnoy(Application application, String appKey) {
    }

    public static void getFeedbackUnreadCount(Context context, String userNick, IWxCallback callback) {
        callback.onSuccess(0);
    }

    public static void openFeedbackActivity(Activity activity) {
    }
}

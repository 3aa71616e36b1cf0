// Stand-in for the Umeng push SDK, older API (com.umeng.message; the served 6.x has another API): what a notification click
// does; by default it opens the app's launcher screen.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

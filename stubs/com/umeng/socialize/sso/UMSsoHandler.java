// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry), old 4.x API: a platform's single
// sign-on handler.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}

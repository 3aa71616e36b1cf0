// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry), old 4.x API: no single sign-on
// handler is ever registered, so none is found for a request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private static final SocializeConfig instance = new SocializeConfig();

    public static SocializeConfig getSocializeConfig() {
        return instance;
    }

    /**
     * Always null in this stub; Umeng's returns the registered handler.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}

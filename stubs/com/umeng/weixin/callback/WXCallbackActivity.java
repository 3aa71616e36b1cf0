// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry) WeChat module: the WeChat
// callback screen. No WeChat app answers here, so it closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once in this stub; Umeng's screen handles WeChat's answer.
        finish();
    }
}

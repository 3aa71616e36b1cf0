// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): no share or login is ever
// started, so no activity result is waiting for it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Ignored in this stub; Umeng passes the result on to the share handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

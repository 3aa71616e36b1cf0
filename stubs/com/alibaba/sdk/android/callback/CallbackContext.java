// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry): no SDK page is ever
// started, so no activity result is waiting for it.
package com.alibaba.sdk.android.callback;

import android.content.Intent;

public class CallbackContext {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

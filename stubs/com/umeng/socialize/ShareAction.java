// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): open() answers as on a device with
// none of the share apps: the share is cancelled (onCancel with the first platform offered).
// Test hook: ShareAction.setResult(platform) makes the next open() calls share to that platform instead
// (onStart, then onResult); setResult(null) goes back to cancelling.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static SHARE_MEDIA result;
    private SHARE_MEDIA[] displayList = {};
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public static void setResult(SHARE_MEDIA platform) {
        result = platform;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * No share board opens in this stub; Umeng's open() lets the user choose from the display
     * list.
     */
    public void open() {
        if (listener == null) {
            return;
        }
        if (result != null) {
            listener.onStart(result);
            listener.onResult(result);
        } else {
            listener.onCancel(displayList.length > 0 ? displayList[0] : null);
        }
    }
}

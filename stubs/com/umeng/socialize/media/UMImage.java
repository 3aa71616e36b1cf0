// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    /**
     * The image is ignored in this stub; Umeng's UMImage keeps it.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}

// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry), old 4.x API: the share
// controller, its configuration, and a share to one platform.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

public interface UMSocialService {
    SocializeConfig getConfig();

    void setShareContent(String content);

    void setShareMedia(UMImage media);

    void postShare(Activity activity, SHARE_MEDIA platform, UMShareListener listener);
}

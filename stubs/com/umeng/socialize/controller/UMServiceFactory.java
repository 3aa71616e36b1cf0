// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry), old 4.x API: hands out the
// share controller. A share goes the way of ShareAction.open() (cancelled, or the platform a test has set).
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService() {
            private final ShareAction action = new ShareAction(null);

            @Override
            public SocializeConfig getConfig() {
                return SocializeConfig.getSocializeConfig();
            }

            // The text is dropped in this stub; Umeng's service shares it with the media.
            @Override
            public void setShareContent(String content) {
            }

            @Override
            public void setShareMedia(UMImage media) {
                action.withMedia(media);
            }

            @Override
            public void postShare(Activity activity, SHARE_MEDIA platform, UMShareListener listener) {
                action.setDisplayList(platform).setCallback(listener).open();
            }
        };
    }
}

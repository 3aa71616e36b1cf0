/*
 * Shares through the Umeng social controller: share first runs init, which creates the one static
 * controller only if none exists yet. It then sets the text that the application holds, adds the
 * product's image when a product is given, and posts to the chosen platform.
 */
package com.calvomex.tao.utils;

import android.app.Activity;

import com.calvomex.tao.activity.TAOApplication;
import com.calvomex.tao.bean.Product;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享
 */
public class ShareUtils {

    /**
     * Created lazily by init and shared by every call, so settings made by one share are made on
     * the same object the next share uses.
     */
    private static UMSocialService mController;

    public static void init(Activity activity) {
        if (mController == null) {
            mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        }
    }

    public static UMSocialService getShareController() {
        return mController;
    }

    /**
     * 分享商品（为空时分享应用）到指定平台，文字为服务器下发的分享内容
     */
    public static void share(Activity activity, Product product, SHARE_MEDIA media) {
        init(activity);
        mController.setShareContent(TAOApplication.getInstance().content);
        // A null product shares only the text, and no image is set here.
        if (product != null) {
            mController.setShareMedia(new UMImage(activity, product.mImageUrl));
        }
        // The share is posted with a null listener, so this call reports no result.
        mController.postShare(activity, media, null);
    }
}

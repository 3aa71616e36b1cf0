/*
 * A share panel. A central figure image rises from the bottom, then five platform icons fly out
 * one after another onto an arc. Tapping an icon shares the product through ShareUtils and then
 * calls the dismiss listener. Both constructors call init, which reads the screen size, converts
 * icon sizes to pixels, adds the figure view and fills the platform list. The animations start
 * from onMeasure, once, on the first pass whose measured height is below the screen height minus
 * 10. setDismissListener must be called before any icon is tapped, since onClick calls the
 * listener unconditionally; onClick also passes on whatever setActivity and setProduct stored.
 */
package com.calvomex.tao.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Set once both animations have started, so later measure passes do not start them again.
     */
    private boolean isLoadAnim = false;
    /**
     * Screen size in pixels; its y is compared with the measured height to decide when to animate.
     */
    private Point mPoint;
    private ImageView mPeopleImageView;
    /**
     * Side lengths in pixels of the figure (120 dp) and of each platform icon (50 dp).
     */
    private int mPeopleWidth, mPlatformWidth;
    /**
     * Order matters: index i picks both the icon and the angle 72 × i degrees in addPlatformAnim,
     * which reads exactly five entries.
     */
    private List<Platform> mPlatforms = new ArrayList<>();
    private Activity mActivity;
    private Product mProduct;
    private DialogInterface.OnDismissListener mListener;

    public ShareLayout(Context context) {
        super(context);
        init(context);
    }

    public ShareLayout(Context context, AttributeSet attributes) {
        super(context, attributes);
        init(context);
    }

    private void init(Context context) {
        mPoint = CommonUtils.getScreenSize(context);
        mPeopleWidth = CommonUtils.dip2px(120);
        mPlatformWidth = CommonUtils.dip2px(50);
        initImageView();
        initPlatform();
    }

    private void initPlatform() {
        Platform wechat = new Platform("wechat", R.drawable.icon_wechat);
        mPlatforms.add(wechat);
        Platform wechat_circle = new Platform("wechat_circle", R.drawable.icon_wechat_circle);
        mPlatforms.add(wechat_circle);
        Platform qq = new Platform("qq", R.drawable.icon_qq);
        mPlatforms.add(qq);
        Platform qzone = new Platform("qzone", R.drawable.icon_qzone);
        mPlatforms.add(qzone);
        Platform sina = new Platform("sina", R.drawable.icon_sina);
        mPlatforms.add(sina);
    }

    private void initImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.share_people);
        // A square of mPeopleWidth pixels on each side.
        RelativeLayout.LayoutParams relativeParams = new LayoutParams(mPeopleWidth, mPeopleWidth);
        relativeParams.addRule(CENTER_HORIZONTAL);
        relativeParams.addRule(CENTER_VERTICAL);
        relativeParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(imageView, relativeParams);
        imageView.setPadding(0, 0, 10, 0);
        mPeopleImageView = imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isLoadAnim == false) {
            // a measured height below the screen height means the layout has been laid out
            if (getMeasuredHeight() < mPoint.y - 10) {
                // The figure animation lasts 800 ms. Platform icons start after delays of at least
                // 800 ms, so they follow it.
                addPeopleAnimation();
                addPlatformAnim();
                isLoadAnim = true;
            }
        }
    }

    /**
     * This activity is handed to ShareUtils.share when an icon is tapped.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    private void addPeopleAnimation() {
        int height = getMeasuredHeight();
        // Example: a measured height of 1000 px and mPeopleWidth of 300 px give margion = (1000 -
        // 300) / 2 + 25 = 375. The figure then moves from 300 px below its laid-out place to 375
        // px above it.
        int margion = (height - mPeopleWidth) / 2 + 25;
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mPeopleImageView, "translationY", mPeopleWidth, -margion);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mPeopleImageView, "alpha", 0, 1);
        // The scale rises from 0 to 1.5, holds, then settles back to 1, an overshoot that plays
        // alongside the fade-in within the 800 ms decelerating set.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mPeopleImageView, "scaleX", 0, 0.5f, 1f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.5f, 1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mPeopleImageView, "scaleY", 0, 0.5f, 1f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.5f, 1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800).setTarget(mPeopleImageView);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(translationY, alpha, scaleX, scaleY);
        animatorSet.start();
    }

    private void addPlatformAnim() {
        // x is half the width and is used only as the starting offset of both translations. y is
        // half the width minus half an icon and acts as the radius of the arc. Example: width 1080
        // and icon 150 give x = 540 and y = 465.
        int x = getMeasuredWidth() / 2;
        int y = getMeasuredWidth() / 2 - mPlatformWidth / 2;
        // Runs exactly five times, one per entry from initPlatform; a shorter list would make
        // mPlatforms.get throw.
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.share_people);
            RelativeLayout.LayoutParams relativeParams = new LayoutParams(mPlatformWidth, mPlatformWidth);
            relativeParams.addRule(CENTER_HORIZONTAL);
            relativeParams.addRule(ALIGN_PARENT_BOTTOM);
            relativeParams.bottomMargin = CommonUtils.dip2px(12);
            addView(imageView, relativeParams);
            imageView.setImageResource(mPlatforms.get(i).res);
            imageView.setTag(mPlatforms.get(i).name);
            imageView.setOnClickListener(this);
            // Angles step by 72 degrees (360 / 5). With y = 465 and mPlatformWidth = 150, i = 0
            // gives newX = 465 - 37 = 428 and newY = 465 + 0 + 100 - 6 = 559. For i = 1, newX =
            // (int) (143.7 - 37) = 106.
            int newX = (int) ((y * Math.cos(72 * i * Math.PI / 180))
                    - mPlatformWidth / 4);
            int newY = (int) (y + (y * Math.sin(72 * i * Math.PI / 180)) + mPlatformWidth / 3 * 2 - 6);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(imageView, "translationX", x, newX);
            // Both translations start at x pixels. Y ends at -newY, lifting the icon above its
            // bottom-aligned place.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, "translationY", x, -newY);
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 2f, 0.4f,0.6f,0.8f, 1f,1.1f,1.2f, 1.3f, 1.4f, 1.5f, 1.5f, 1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 0, 2f, 0.4f,0.6f,0.8f, 1f,1.1f,1.2f, 1.3f, 1.4f, 1.5f, 1.5f, 1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.playTogether(translationX, translationY, scaleXAnim, scaleYAnim);
            // Icon i starts at 800 + 300 × i ms, so icon 0 starts as the figure animation ends and
            // each 300 ms animation finishes as the next begins.
            animatorSet.setStartDelay(800 + i * 300);
            animatorSet.start();
        }

    }

    @Override
    public void onClick(View view) {
        // The tag is the platform name set in addPlatformAnim. A name that matches none of the
        // keys leaves share_media null, so nothing is shared, but the listener still runs.
        String key = view.getTag().toString();
        SHARE_MEDIA share_media = null;
        if (key == "wechat") {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (key == "wechat_circle") {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (key == "qq") {
            share_media = SHARE_MEDIA.QQ;
        } else if (key == "qzone") {
            share_media = SHARE_MEDIA.QZONE;
        } else if (key == "sina") {
            share_media = SHARE_MEDIA.SINA;
        }
        if (share_media != null) {
            ShareUtils.share(mActivity, mProduct, share_media);
        }
        // Called with a null dialog after every tap, whether or not anything was shared.
        mListener.onDismiss(null);
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        mListener = listener;
    }

    /**
     * This product is passed to ShareUtils.share on each tap.
     */
    public void setProduct(Product product) {
        mProduct = product;
    }

    /**
     * Pairs a platform name, used as the click tag, with the drawable shown for it.
     */
    private class Platform {
        String name;
        int res;

        public Platform(String n, int r) {
            name = n;
            res = r;
        }
    }
}

/*
 * Overlay that switches between a spinning loading image, an empty-state view and a no-network
 * view with a retry control, all taken from one inflated layout. initView must run first, since
 * every show and hide method uses the views it looks up. showLoading starts the rotation, and
 * showEmpty, showNoNetwork and hide stop it, so only the loading state leaves the animator
 * running.
 */
package com.calvomex.aitao.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class LoadingLayout extends RelativeLayout {

    /**
     * Stored so that a listener set before the retry view exists can still be applied in initView.
     */
    private OnClickListener retryListener;
    private View retryView;
    private View emptyView;
    private TextView emptyTipText;
    private ImageView loadingImage;
    private ObjectAnimator rotateAnimator;
    private View noNetworkView;
    private TextView retryText;

    public LoadingLayout(Context context) {
        super(context);
        initView(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, then added with MATCH_PARENT (-1) params so the content fills
        // this layout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        addView(rootView, params);
        retryView = rootView.findViewById(R.id.retry);
        if (retryListener != null) {
            retryView.setOnClickListener(retryListener);
        }
        noNetworkView = rootView.findViewById(R.id.no_network);
        // The no-network view starts hidden, and only showNoNetwork makes it visible.
        noNetworkView.setVisibility(GONE);
        retryText = rootView.findViewById(R.id.retry_text);
        emptyTipText = rootView.findViewById(R.id.empty_tip);
        loadingImage = rootView.findViewById(R.id.image);
        emptyView = rootView.findViewById(R.id.empty);
        // Colour 0 is fully transparent, so only the inflated content is drawn.
        setBackgroundColor(0);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        noNetworkView.setVisibility(GONE);
        startRotation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setEmptyTip(String msg) {
        emptyTipText.setText(msg);
    }

    public void showEmpty() {
        emptyView.setVisibility(VISIBLE);
        noNetworkView.setVisibility(GONE);
        stopRotation();
    }

    private void startRotation() {
        // A new animator is built only when none is running, so repeated showLoading calls don't
        // restart the spin from zero.
        if (rotateAnimator == null || !rotateAnimator.isRunning()) {
            loadingImage.setVisibility(VISIBLE);
            rotateAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0, 360);
            // One full 0 to 360 degree turn takes 600 ms, so with 10000 repeats the spin lasts
            // roughly 100 minutes unless stopRotation cancels it first.
            rotateAnimator.setDuration(600);
            rotateAnimator.setRepeatCount(10000);
            rotateAnimator.start();
        }
    }

    private void stopRotation() {
        // Hiding the image as well as cancelling keeps a frozen, half-turned spinner out of the
        // empty and no-network states.
        loadingImage.setVisibility(GONE);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    public void showNoNetwork() {
        setVisibility(VISIBLE);
        noNetworkView.setVisibility(VISIBLE);
        stopRotation();
    }

    public void hide() {
        setVisibility(GONE);
        stopRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Keeps the listener and attaches it at once if initView has already found the retry view.
     */
    public void setOnCliclListener(OnClickListener listener) {
        retryListener = listener;
        if (retryView != null) {
            retryView.setOnClickListener(listener);
        }
    }

    public void setRetryText(String text) {
        retryText.setText(text);
    }
}

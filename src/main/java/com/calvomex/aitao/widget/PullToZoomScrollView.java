/*
 * Scroll view whose header, the first child of its LinearLayout content, grows when the user pulls
 * down at the top and slides at half speed while the content scrolls. Touch moves at scroll
 * position zero turn the pull distance into a negative t for setT, which enlarges the header. On
 * release, an ObjectAnimator drives setT back to zero. onScrollChanged records the scroll position
 * that onTouchEvent checks, and keeps the view pinned to the top while a zoom is active.
 */
package com.calvomex.aitao.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToZoomScrollView extends ScrollView {

    private int scrollTop = 0;
    private int screenHeight;
    private int zoomMaxHeight;
    private boolean zooming;
    private float downY = 0;
    private float moveDistance = 0;
    private boolean initialized;
    private LinearLayout contentLayout;
    private ViewGroup zoomView;
    private ObjectAnimator reboundAnimator;
    private boolean touchDown;

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;

        // Resting header height is half the screen minus 90 dp: a screen 1920 px high at density 3
        // gives 960 - 270 = 690 px.
        zoomMaxHeight = screenHeight / 2 - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Runs once, on the first measure. The content must be a LinearLayout whose first
            // child is a ViewGroup; any other shape throws here, and the exception is caught and
            // printed.
            if (!initialized) {
                contentLayout = (LinearLayout) getChildAt(0);
                zoomView = (ViewGroup) contentLayout.getChildAt(0);
                zoomView.getLayoutParams().height = zoomMaxHeight;
                initialized = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (scrollTop <= 0) {
                    // The pull origin is taken from the first move seen at the top, not from
                    // ACTION_DOWN, so distance counts from where the top was reached.
                    if (!touchDown) {
                        downY = ev.getY();
                        touchDown = true;
                    }
                    moveDistance =ev.getY()- downY;
                    if (moveDistance > 0) {
                        zooming = true;
                        // The cast binds before the division, so a 200 px pull gives -200 / 4 =
                        // -50, and the header grows to 690 + 50 = 740 px in the example.
                        setT( (int) -moveDistance / 4);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (zooming) {
                    rebound();
                    zooming = false;
                }
                touchDown = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Public so that the rebound ObjectAnimator can call it through the property name "t". Only
     * negative values change the header height.
     */
    public void setT(int t) {
        scrollTo(0, 0);
        if (t < 0) {
            zoomView.getLayoutParams().height = zoomMaxHeight - t;
            zoomView.requestLayout();
        }
    }

    private void rebound() {
        if (reboundAnimator == null || !reboundAnimator.isRunning()) {
            // Animates from the last pull value back to zero in 150 ms, shrinking the header
            // toward zoomMaxHeight.
            reboundAnimator=ObjectAnimator.ofInt(this, "t", (int) -moveDistance / 4, 0);
            reboundAnimator.setDuration(150);
            reboundAnimator.start();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollTop = t;

        if (t <= zoomMaxHeight && t >= 0) {
            if (!zooming) {
                // Shifts the header down by half the scroll offset, so a scroll of 100 moves it 50
                // and it trails the content.
                zoomView.setTranslationY(t / 2);
            }
        }

        if (zooming) {
            scrollTo(0, 0);
        }
    }
}

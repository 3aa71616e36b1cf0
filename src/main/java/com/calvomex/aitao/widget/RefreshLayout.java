package com.calvomex.aitao.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container around one content view (its child from the layout). Dragging the
 * content down while it is scrolled to the top pulls the header (a RefreshListener) into view;
 * letting go with the header fully shown starts refreshing, otherwise the header slides back.
 * The header is told onStart when a pull begins, onMove whenever it moves, onCancel when the pull
 * is let go and refreshing begins, onFinish when finishRefresh() is called and onReset once it is
 * hidden again.
 */
public class RefreshLayout extends ViewGroup {

    /**
     * RESET means hidden and idle, PULL means dragged or sliding back, and REFRESHING means held
     * open until finishRefresh.
     */
    public enum State {
        RESET, PULL, REFRESHING
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private View header;
    private RefreshListener headerListener;
    private OnRefreshListener refreshListener;
    private State state = State.RESET;
    /** how far the content is pulled down, i.e. the visible height of the header */
    private float offset;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshHeader(View view) {
        // Any previous header is replaced.
        removeView(header);
        header = view;
        // The header view must implement RefreshListener; otherwise this cast throws
        // ClassCastException.
        headerListener = (RefreshListener) view;
        // The header is added after the content, so the content stays child 0, which startDrag
        // checks for scrolling.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Ends a refresh: the header slides back out of view. */
    public void finishRefresh() {
        // Does nothing unless refreshing, so a repeated call has no effect.
        if (state != State.REFRESHING) {
            return;
        }
        headerListener.onFinish();
        slideTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header is measured with an UNSPECIFIED height so it gets its full natural
            // height, while the content gets the container's height.
            measureChild(child, widthMeasureSpec, child == header
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content starts offset px down, and the header sits directly above it. For example,
        // with a 120px header and an offset of 60, the header spans -60..60 and the content starts
        // at 60.
        int top = (int) offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = child == header ? top - child.getMeasuredHeight() : top;
            child.layout(0, childTop, r - l, childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev.getY());
        }
        // Once a pull starts, the gesture is taken from the content. Until then the content keeps
        // handling its own scrolling.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN arrives here only when no child consumed it.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // half the finger's travel, so the pull feels resisted
                    moveTo(offset + (ev.getY() - lastY) / 2, true);
                    lastY = ev.getY();
                } else {
                    startDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        // Always returns true so the rest of the gesture keeps arriving here.
        return true;
    }

    /** A pull starts on a downward move past the touch slop while the content is at its top. */
    private void startDrag(float y) {
        // The pull needs a header, no refresh in progress, a downward move past the slop, and
        // content that cannot scroll further up. Upward moves never start a pull.
        if (header != null && state != State.REFRESHING && y - lastY > touchSlop
                && !getChildAt(0).canScrollVertically(-1)) {
            // Cancelling a running slide lets the pull continue from the current offset. The
            // canceled flag in slideTo stops that slide from resetting the state.
            if (animator != null) {
                animator.cancel();
            }
            dragging = true;
            // lastY is reset so the slop distance is not added to the pull.
            lastY = y;
            state = State.PULL;
            headerListener.onStart();
        }
    }

    private void release() {
        // The threshold is the header's full height. Anything less slides back.
        if (offset >= header.getMeasuredHeight()) {
            state = State.REFRESHING;
            // The state becomes REFRESHING before the slide, so onMove reports it throughout.
            // refreshListener must be set, because it is called unconditionally.
            slideTo(header.getMeasuredHeight());
            headerListener.onCancel();
            refreshListener.onRefresh();
        } else {
            slideTo(0);
        }
    }

    private void moveTo(float value, boolean isTouch) {
        // The offset is clamped at 0, so dragging back up never pushes the content above its
        // place. There is no upper limit.
        offset = Math.max(0, value);
        requestLayout();
        // This is called for touch moves and animation frames alike; isTouch tells them apart.
        headerListener.onMove(offset, offset, header.getMeasuredHeight(), isTouch, state);
    }

    /** Animates the pull to target; at 0 the header is hidden and the layout is reset. */
    private void slideTo(final float target) {
        // Each slide starts from the current offset and lasts 200ms.
        animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after a cancel, so the flag keeps a slide interrupted
                // by a new pull from resetting the state or calling onReset.
                if (target == 0 && !canceled) {
                    state = State.RESET;
                    headerListener.onReset();
                }
            }
        });
        animator.start();
    }
}

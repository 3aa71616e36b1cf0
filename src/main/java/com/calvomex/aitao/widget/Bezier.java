package com.calvomex.aitao.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.calvomex.aitao.R;

/**
 * Line along the top of the refresh header that sags with the pull (its control point follows the
 * pull distance) and springs back flat when refreshing starts.
 */
public class Bezier extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float controlY;

    public Bezier(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // One pixel per density unit gives a 1dp stroke.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.main_color));
    }

    public void onPullStart() {
        // Starts each pull from a flat line.
        setControlY(0);
    }

    public void onRefreshStart() {
        // "controlY" is resolved by reflection to setControlY, so renaming that setter stops the
        // spring-back. It animates from the current sag to flat in 300ms.
        ObjectAnimator.ofFloat(this, "controlY", controlY, 0).setDuration(300).start();
    }

    public void setControlY(float controlY) {
        this.controlY = controlY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The curve's lowest point is at half the control value. For example, with a height of
        // 40px the control point is capped at 80 and the line sags to 40, the bottom edge.
        path.reset();
        path.moveTo(0, 0);
        // the curve sinks half as deep as its control point, which stays within twice the height
        path.quadTo(getWidth() / 2f, Math.min(controlY, 2 * getHeight()), getWidth(), 0);
        canvas.drawPath(path, paint);
    }
}

/*
 * Computes points on a cubic Bézier curve for property animation. The animator's start and end
 * values are the endpoints, and the two control points are fixed at construction.
 */
package com.calvomex.aitao.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {
    private PointF startControl, endControl;

    public BezierEvaluator(PointF control1, PointF control2) {
        startControl = control1;
        endControl = control2;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        return interpolate(fraction, start, end);
    }

    public PointF interpolate(float t, PointF startValue,
                              PointF endValue) {
        float oneMinusT = 1 - t;
        PointF point = new PointF();

        // These are the cubic Bézier weights. At t = 0.5 they are 0.125, 0.375, 0.375 and 0.125,
        // so each control point counts three times as much as each endpoint. A new PointF is
        // returned on each call.
        point.x = oneMinusT * oneMinusT * oneMinusT * (startValue.x) + 3 * oneMinusT * oneMinusT * t * (startControl.x) + 3 * oneMinusT * t * t * (endControl.x) + t * t * t * (endValue.x);
        point.y = oneMinusT * oneMinusT * oneMinusT * (startValue.y) + 3 * oneMinusT * oneMinusT * t * (startControl.y) + 3 * oneMinusT * t * t * (endControl.y) + t * t * t * (endValue.y);
        return point;
    }

}

/*
 * Feeds an animator with points on a quadratic Bezier curve and allocates a new PointF for each
 * frame.
 */
package com.ixrivel.app.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves along the quadratic Bezier curve from start to end bent towards the control point.
 */
public class PointEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint;

    public PointEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        // For example, at t 0.5 with start and end x of 0 and control x of 100, x is 0.25*0 +
        // 0.5*100 + 0.25*0 = 50.
        float x = u * u * start.x + 2 * t * u * controlPoint.x + t * t * end.x;
        float y = u * u * start.y + 2 * t * u * controlPoint.y + t * t * end.y;
        return new PointF(x, y);
    }
}

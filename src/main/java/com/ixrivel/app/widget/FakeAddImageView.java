/*
 * An ImageView that stores a PointF and moves itself to that point's coordinates with setX and
 * setY; the getter returns the last stored point.
 */
package com.ixrivel.app.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class  FakeAddImageView extends ImageView {

    private PointF pointF;
    public FakeAddImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FakeAddImageView(Context context) {
        super(context);
    }

    public FakeAddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both setters keep the point for the getter and move the view there with setX and setY.
     */
    public void setMPointF(PointF mPointF) {
        // The point is stored before its fields are read, so a null argument is kept and then
        // throws at mPointF.x.
        pointF = mPointF;
        setX(mPointF.x);
        setY(mPointF.y);
    }

    public PointF getmPointF() {
        return pointF;
    }

    public void setmPointF(PointF pointF) {
        this.pointF = pointF;
        setX(pointF.x);
        setY(pointF.y);
    }
}

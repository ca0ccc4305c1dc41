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
     * Both setters only move the view with setX and setY. Neither writes the pointF field.
     */
    public void setMPointF(PointF mPointF) {
        setX(mPointF.x);
        setY(mPointF.y);
    }

    public PointF getmPointF() {
        return pointF;
    }

    public void setmPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }
}

/*
 * An ImageView that can draw a red dot over its image; setShowDot stores the flag and redraws, and
 * onDraw paints the dot after the image.
 */
package com.ixrivel.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixrivel.app.util.ScreenUtils;

public class PointImageView extends ImageView {
    private boolean showDot = false;
    private Paint paint;

    public PointImageView(Context context) {
        super(context);
        initPaint();
    }

    public PointImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public PointImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Shows or hides the red dot beside the icon.
     */
    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        invalidate();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xffff0000);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When the dot is shown, the drawable must be a StateListDrawable and the context an
        // Activity, since both are cast. Coordinates are in units of half the density: at density
        // 2.0 a unit is 1 px, so a dot of radius 7 sits at (5 + icon width, 15).
        if (showDot) {
            int iconWidth = ((StateListDrawable) getDrawable()).getIntrinsicWidth();
            double unit = ScreenUtils.getDensity((Activity) getContext()) / 2.0;
            canvas.drawCircle((float) (unit * 5 + iconWidth), (float) (unit * 15), (float) (unit * 7), paint);
        }
    }
}

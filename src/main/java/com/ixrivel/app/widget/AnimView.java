/*
 * Draws a pulsing target of four concentric filled circles: back to front, two white halos with
 * changing alpha, an opaque white ring and a red dot. Every size derives from an integer attribute
 * scaled to the screen width. Callers animate it by passing frame numbers to setStatus, which
 * recomputes radii and alphas and invalidates so that onDraw paints them.
 */
package com.ixrivel.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixrivel.app.R;
import com.ixrivel.app.util.ScreenUtils;

public class AnimView extends View
{


    private int height, width;

    /**
     * These values are overwritten from baseSize in initAttributes, which every constructor runs.
     */
    private int outerRadius = 40;

    private int middleRadius = 40;

    private int dotRadius = 20;

    private int ringRadius = 40;

    private Paint redPaint;

    private Paint whitePaint;

    private Paint outerPaint;

    private Paint middlePaint;

    private int outerAlpha;

    private int middleAlpha;

    private double baseSize;

    private double step;

    private double ringSize;

    private double smallSize;

    public AnimView(Context context)
    {
        super(context);
        initAttributes(context, null);
        initPaints();
    }

    public AnimView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //1.初始化自定义属性
        initAttributes(context, attrs);
        //2.初始化画笔
        initPaints();

    }

    public AnimView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs)
    {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.WorkView);
        int size = array.getInteger(0, 150);
        array.recycle();
        // Takes size/640 of the screen width: with the default 150 on a 1080-pixel screen,
        // baseSize is 253.125. The context must be an Activity or this cast throws.
        baseSize = (double)size / 640 * (double)ScreenUtils.getScreenWidth((Activity) context);
        smallSize = baseSize * 0.2;
        ringSize = baseSize * 0.32;

        // With the numbers above, smallSize is 50.625, ringSize is 81.0 and step is (253.125 - 81)
        // / 30 = 5.7375.
        step = (baseSize - ringSize) / 30;

        height = (int) baseSize;
        width = (int) baseSize;

        outerRadius = (int) baseSize;
        middleRadius = (int) baseSize;
        dotRadius = (int) smallSize;
        ringRadius = (int) ringSize;
    }

    private void initPaints()
    {
        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(Color.RED);
        redPaint.setStyle(Paint.Style.FILL);

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);

        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setColor(Color.WHITE);
        outerPaint.setStyle(Paint.Style.FILL);

        middlePaint = new Paint();
        middlePaint.setAntiAlias(true);
        middlePaint.setColor(Color.WHITE);
        middlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;

        outerPaint.setAlpha(outerAlpha);
        // Each radius field is halved here, so it acts as a diameter and a circle of baseSize just
        // fits the default square.
        canvas.drawCircle(centerX, centerY, outerRadius / 2, outerPaint);

        middlePaint.setAlpha(middleAlpha);
        canvas.drawCircle(centerX, centerY, middleRadius / 2, middlePaint);

        canvas.drawCircle(centerX, centerY, ringRadius / 2, whitePaint);
        canvas.drawCircle(centerX, centerY, dotRadius / 2, redPaint);
    }

    /**
     * Status 0 restores the resting state with both halos invisible, and 1 to 10 shrink and then
     * restore the dot and ring. From 11 the middle halo pulses twice, and from 16 the outer halo
     * grows. Values that a branch skips keep what the last call set.
     */
    void setStatus(int status) {
        if (status == 0) {
            outerRadius = (int) baseSize;
            middleRadius = (int) baseSize;
            dotRadius = (int) smallSize;
            ringRadius = (int) ringSize;
            outerAlpha = 0;
            middleAlpha = 0;
        } else if (status >= 1 && status <= 10){
            if (status <= 5) {
                // Example with smallSize 50.625: status 4 gives 50.625 - 1 = 49.625, cut to 49.
                dotRadius = (int) (smallSize - status * 0.25);
                ringRadius = (int) (ringSize - status * 0.25);
            }else {
                // Status 6 gives 50.625 - 6 * 4 * 0.25 = 44.625, so 44; status 10 multiplies by
                // zero and restores 50.
                dotRadius = (int) (smallSize - status * ( 10 - status) * 0.25);
                ringRadius = (int) (ringSize - status * 0.25 * (10 - status));
            }
        } else if (status >= 11){
            if (status >= 11 && status <= 19) {
                if (status <= 15) {
                    // Alpha climbs by 25.5 per step from 0 at 11 to 102 at 15, then falls back to
                    // 0 at 19.
                    middleAlpha = (int) ((status - 11) * (102.0 / 4.0 ));
                }else {
                    middleAlpha = (int) ((19 - status) * (102.0 / 4.0) );
                }
                // Grows with the frame: status 15 gives 253.125 / 4 + 5.7375 * 15 * 0.6 = 114.92,
                // so 114.
                middleRadius = (int) (baseSize / 4.0 + step * status * 0.6);
            }else if (status >= 20 && status <= 28) {
                if (status <= 24) {
                    middleAlpha = (int) ((status - 20) * (102.0 / 4.0));
                }else {
                    middleAlpha = (int) ((28 - status) * (102.0 / 4.0));
                }
                middleRadius = (int) (baseSize / 4.0 + step * status * 0.7);
            }
            if (status >= 16 ) {
                if (status <= 23) {
                    // Rises by about 14.6 per step from 0 at 16 to about 102 at 23; from 24 it
                    // falls, reaching 0 at 30.
                    outerAlpha = (int) (102.0 / 7.0 * (status - 16));
                }else {
                    outerAlpha = (int) (102.0 / 7.0 * (30 - status));
                }
                // Status 30 gives 63.28 + 5.7375 * 30 = 235.4, so 235, just under baseSize.
                outerRadius = (int) (baseSize /4.0 + step * status);
            }
        }
        // Every call redraws, even when the status matched no branch.
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    /**
     * 测量高度
     */
    private int measureHeight(int heightMeasureSpec)
    {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY takes the parent's size, AT_MOST caps the default at it, and UNSPECIFIED keeps
        // the default. The result is stored back into height, so later passes start from it.
        if (mode == MeasureSpec.EXACTLY)
        {
            // 具体的值和match_parent
            height = size;
        } else if (mode == MeasureSpec.AT_MOST)
        {
            height = Math.min(height, size);
        }
        return height;
    }

    /**
     * 测量宽度
     */
    private int measureWidth(int widthMeasureSpec)
    {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        if (mode == MeasureSpec.EXACTLY)
        {
            width = size;
        } else if (mode == MeasureSpec.AT_MOST)
        {
            width = Math.min(width, size);
        }
        return width;
    }
}

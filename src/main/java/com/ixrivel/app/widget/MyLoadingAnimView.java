/*
 * Draws a loading indicator in one color: a filled pie whose wedge-shaped gap opens and closes,
 * followed by three dots whose position and opacity follow the same value. An ObjectAnimator on
 * the property named progress runs that value from 200 down to 0 every 500 ms, repeating without
 * end. setProgress stores each value and redraws. initLayout computes the geometry from the size
 * and padding. The animator starts on the first draw or on becoming visible, and stops when the
 * view is hidden or detached.
 */
package com.ixrivel.app.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixrivel.app.util.Logger;

public class MyLoadingAnimView extends View {

    private RectF arcBounds;
    private Paint arcPaint;
    private Paint dotPaint;
    private Paint highlightPaint;

    private int dotColor = 0xffd3d2cd;
    private int paddingStart;
    private int paddingEnd;
    private int paddingTop;
    private int paddingBottom;
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int radius;
    private int firstDotX;
    private int dotCenterY;
    private int dotRadius;
    private double fadeOrigin;
    private int ringWidth;

    /**
     * progress stays between 0 and this maximum, and both the pie gap and the dot offsets are
     * derived from it.
     */
    private double maxProgress = 200;
    private int progress = 90;
    private boolean animationStarted = false;
    private ObjectAnimator animator;
    /**
     * Default size used until measurement; onMeasure overwrites these fields.
     */
    private int width = 200;
    private int height = 75;

    public MyLoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MyLoadingAnimView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        initLayout();

        arcPaint = new Paint();
        arcPaint.setColor(dotColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.FILL);

        dotPaint = new Paint();
        dotPaint.setColor(dotColor);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        highlightPaint = new Paint();
        highlightPaint.setColor(0xffffffff);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Example with a 75 px height and no padding: radius 37, first dot center (37, 37), dot radius
     * 9, fadeOrigin 37 + 20 + 74 + 27.75 = 158.75, and arc bounds equal to the square (0, 0) to
     * (75, 75) at the left edge.
     */
    private void initLayout() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 圆弧区域: (left,top)(left+(bottom-top), bottom)
        paddingStart = getPaddingLeft();
        paddingEnd = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        left = paddingStart;
        right = width - paddingEnd;
        top = paddingTop;
        bottom = height - paddingBottom;

        radius = (int) ((bottom - top) / 2.0);
        firstDotX = left + radius;
        dotCenterY = top + radius;
        dotRadius = (int) (radius / 4.0);

        fadeOrigin = firstDotX + 20 + radius * 2 + radius * 3 / 4.0;
        ringWidth = (int) (radius / 8.0);

        arcBounds = new RectF(left, top, left + (bottom - top), bottom);
    }

    /**
     * Creates and starts an animator only when none exists, so repeated calls do not stack
     * animators.
     */
    protected void startAnimator() {
        if (animator == null) {
            animator = ObjectAnimator.ofInt(this, "progress",
                    (int) maxProgress, 0);

            animator.setDuration(500);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.RESTART);// 循环播放
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }

    }

    void setProgress(int p) {
        this.progress = p;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        Logger.log("MyLoadingAnimView", "widith:" + height);

        int start = 0;
        int sweep = 360;
        // The gap in degrees equals the distance of progress from the nearer end and is centered
        // on the 0-degree direction. Progress 150 gives remaining 50, start 25 and sweep 310, a
        // 50-degree gap; progress 40 gives start 20 and sweep 320. Within 2 of either end, the
        // full circle is drawn.
        if (progress >= maxProgress / 2.0) {
            double remaining = maxProgress - progress;
            if (!(remaining < 2)) {
                start = (int) (remaining / 2.0);
                sweep = (int) (360.0 - remaining);
            }
        } else if (progress < 2) {
            start = 0;
        } else {
            start = progress / 2;
            sweep = 360 - progress;
        }
        canvas.drawArc(arcBounds, start, sweep, true, arcPaint);

        // The first dot sits at a progress-scaled offset from the pie's center, the second radius
        // + 15 further on, and the third another radius beyond that. With radius 37 and progress
        // 100, the dots are at x = 60, 112 and 149.
        int accurateX = firstDotX
                + (int) ((radius + 10) * (progress / maxProgress));
        dotPaint.setAlpha(alphaAt(accurateX));
        canvas.drawCircle(accurateX, dotCenterY, dotRadius, dotPaint);

        accurateX = accurateX + radius + 10 + 5;

        dotPaint.setAlpha(alphaAt(accurateX));
        canvas.drawCircle(accurateX, dotCenterY, dotRadius, dotPaint);

        accurateX = accurateX + radius;
        dotPaint.setAlpha(alphaAt(accurateX));
        canvas.drawCircle(accurateX, dotCenterY, dotRadius, dotPaint);

        // Started lazily on the first draw. setVisibility does not clear this flag; a detach does.
        if (!animationStarted) {
            startAnimator();
            animationStarted = true;
        }
    }

    // 根据点的X值计算透明度 (0-255)
    private int alphaAt(int accurateX) {

        // Opacity falls linearly from full to zero approaching fadeOrigin, over a span of radius*2
        // + 20 pixels, clamped to 0..1. With the 75 px geometry (span 94), x 60 gives 255, x 112
        // gives 126 and x 149 gives 26.
        double a = (fadeOrigin - accurateX) / (radius * 2 + 20);

        double result = a < 0 ? 0 : (a > 1 ? 1 : a);

        return (int) (result * 255);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
        // Geometry is recomputed after every measure so that padding and the new size take effect.
        initLayout();
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the given size, AT_MOST caps the current value, and UNSPECIFIED keeps it;
        // measureWidth follows the same rule.
        if (specMode == MeasureSpec.EXACTLY) {// 精确值
            height = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {// 最大值;
            height = Math.min(height, specSize);
        }

        return height;
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {// 精确值
            width = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {// 最大值;
            width = Math.min(width, specSize);
        }

        return width;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Becoming visible starts a new animator, and GONE or INVISIBLE cancels it.
        if (visibility == VISIBLE) {

            if (animator == null) {
                startAnimator();
            }

        } else if (visibility == GONE || visibility == INVISIBLE) {
            stopAnimator();
        }
    }

    /**
     * The endless animator holds this view; a view taken off its window stops it, and the next
     * draw starts it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
        animationStarted = false;
    }

    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            // Nulled so that the next start creates a fresh animator.
            animator = null;
        }
    }

}

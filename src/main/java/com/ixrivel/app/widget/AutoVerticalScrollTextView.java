/*
 * Shows text that changes by sliding: the switcher builds its own TextViews through makeView, and
 * each text change runs the in animation on the new view and the out animation on the old one.
 * Both animations are VerticalSlideAnimation instances that move a view vertically by the
 * switcher's own height over 1200 ms. The incoming line therefore slides into place while the
 * outgoing line slides off in the same direction.
 */
package com.ixrivel.app.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 垂直滚动的文字控件
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private Context context;

	// true:子类初始化完毕
	private boolean initialized = false;

	/** 向上滚动的进入动画 */
	private VerticalSlideAnimation inAnimation;

	/** 向上滚动的竖直滑出动画 */
	private VerticalSlideAnimation outAnimation;

	public AutoVerticalScrollTextView(Context context) {
		this(context, null);
	}

	public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (!initialized) {

			init();
		}
	}

	/**
	 * Must run before any text is set, because the factory supplies the two child TextViews that
	 * TextSwitcher alternates between. Both animations use the upward direction, so the in and out
	 * views move together.
	 */
	private void init() {
		setFactory(this);
		inAnimation = createAnimation(true, true);
		outAnimation = createAnimation(false, true);
		setInAnimation(inAnimation);
		setOutAnimation(outAnimation);

		initialized = true;
	}

	/**
	 * 创建动画
	 * 
	 * @param isInAnimation
	 *            :是否是竖直滑入动画
	 * @param directionIsUp
	 *            :方向是否为向上
	 */
	private VerticalSlideAnimation createAnimation(boolean isInAnimation,
			boolean directionIsUp) {
		VerticalSlideAnimation anim = new VerticalSlideAnimation(isInAnimation,
				directionIsUp);
		// With fillAfter false, each view returns to its untransformed position once the slide
		// ends. The accelerating interpolator makes the motion start slow and finish fast.
		anim.setDuration(1200);
		anim.setFillAfter(false);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}

	@Override
	public View makeView() {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.START);
		tv.setTextSize(15);
		tv.setSingleLine(true);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setTextColor(Color.parseColor("#ff111111"));
		return tv;
	}

	/**
	 * Declared as an inner class, so getHeight and getWidth in initialize resolve to the enclosing
	 * switcher's size.
	 */
	class VerticalSlideAnimation extends Animation {
		private float pivotY;
		private float pivotX;

		private Camera camera;
		private final boolean entering;
		private final boolean upward;

		public VerticalSlideAnimation(boolean isInAnimation,
				boolean directionIsUp) {
			this.entering = isInAnimation;
			this.upward = directionIsUp;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);

			camera = new Camera();
			pivotY = getHeight();
			pivotX = getWidth();
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			float pivotXValue = pivotX;
			float pivotYValue = pivotY;
			Camera camera = this.camera;
			// direction flips the sign of every offset, so a false upward moves both views the
			// other way.
			int direction = this.upward ? 1 : -1;

			final Matrix matrix = t.getMatrix();

			// save and restore bracket the translation so the reused Camera carries no offset into
			// the next frame.
			camera.save();
			// The entering offset runs from -direction*height at t=0 to 0 at t=1, and the leaving
			// offset runs from 0 to +direction*height. With height 40 and upward true, at t=0.5
			// the entering view is at -20 and the leaving view at +20, so the two always stay
			// exactly one height apart.
			if (this.entering)
				camera.translate(0.0f, direction * this.pivotY
						* (interpolatedTime - 1.0f), 0.0f);
			else
				camera.translate(0.0f, direction * this.pivotY * interpolatedTime, 0.0f);

			camera.getMatrix(matrix);
			camera.restore();

			matrix.preTranslate(-pivotXValue, -pivotYValue);
			matrix.postTranslate(pivotXValue, pivotYValue);
		}

	}

}

/*
 * Tints the status bar on KitKat. The constructor makes the bar translucent and adds a hidden
 * view, as tall as the bar, at the top of the decor view. Enabling the tint shows that view, and
 * the colour setter paints its background. One instance per activity, made after the window
 * exists.
 */
package com.ixrivel.app.tabs;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * KitKat has no status bar colour: the bar is made translucent and a view of the bar's height,
 * painted in the wanted colour, is laid under it at the top of the decor view.
 */
public class StatusBarTinter {
	private final View tintView;

	public StatusBarTinter(Activity activity) {
		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		Resources res = activity.getResources();
		// Asks the system for its own status bar height dimension, so the view matches the bar in
		// pixels on any screen.
		int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(resourceId));
		params.gravity = Gravity.TOP;
		tintView = new View(activity);
		tintView.setLayoutParams(params);
		// Kept hidden until setStatusBarTintEnabled(true), so creating a tinter alone only makes
		// the bar translucent.
		tintView.setVisibility(View.GONE);
		((ViewGroup) window.getDecorView()).addView(tintView);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintColor(int color) {
		tintView.setBackgroundColor(color);
	}
}

/*
 * Uses reflection to reach a TabLayout's internal tab strip, then gives each existing tab an equal
 * width share and the requested left and right margins. Margins are converted from dp to pixels
 * and tab padding is cleared. If the field cannot be found, the method returns without changing
 * anything. It should run after the tabs are added, since only current children are adjusted.
 */
package com.ixrivel.app.tabs;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabSpacingHelper {
	public TabSpacingHelper() {
	}

	public void setTabSpacing(TabLayout tabLayout, int leftMargin, int rightMargin) {
		// 利用反射，获取TabLayout中slidingTabIndicator成员变量 (support 28)
		Class tabLayoutClass = tabLayout.getClass();
		Field tabStrip = null;
		try {
			tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
		} catch (NoSuchFieldException e) {
			// Without the field the tabs keep their own spacing.
			e.printStackTrace();
			return;
		}

		// Makes the field readable even if it is not public.
		tabStrip.setAccessible(true);
		LinearLayout LinearLayout_tabs = null;
		try {
			LinearLayout_tabs = (LinearLayout) tabStrip.get(tabLayout);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// Uses the system display metrics, and the cast drops any fraction. For example, 8 dp at
		// density 1.5 gives 12 px.
		int leftMarginPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, leftMargin, Resources.getSystem()
						.getDisplayMetrics());
		int rightMarginPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, rightMargin, Resources.getSystem()
						.getDisplayMetrics());
		for (int i = 0; i < LinearLayout_tabs.getChildCount(); i++) {
			View tabView = LinearLayout_tabs.getChildAt(i);
			// Padding is cleared so only the margins set below separate the tabs.
			tabView.setPadding(0, 0, 0, 0);

			// 每个Tab平分宽度，左边距取leftMargin，右边距取rightMargin
			LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			tabParams.leftMargin = leftMarginPx;
			tabParams.rightMargin = rightMarginPx;
			// Width 0 with weight 1 splits the space left after margins equally. For example, 4
			// tabs in 400 px with 10 px on each side leave 320 px, so each tab gets 80 px.
			tabView.setLayoutParams(tabParams);

			tabView.invalidate();
		}
	}
}

/*
 * Animates the pages of a ViewPager by their position, where 0 is centred and -1 or 1 is one full
 * page off to the left or right.
 */
package com.ixrivel.app.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A page leaving to the right fades and shrinks in place; a page leaving to the left slides away.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        // Pages more than one page away are hidden.
        if (position < -1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            // The page on the left keeps full size and opacity and slides off with the pager's
            // default motion.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // For example, at position 0.5 the alpha is 0.5 and the scale is 0.75 + 0.25 * 0.5 =
            // 0.875.
            page.setAlpha(1 - position);
            // Counteracts the default slide so the page stays in place while it shrinks.
            page.setTranslationX(pageWidth * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            page.setAlpha(0f);
        }
    }
}

/*
 * Spaces the items of a RecyclerView grid: each item gets spacing on its left and right and twice
 * that below. The float is cut to an int before doubling, so a spacing of 2.5 gives 2 at the sides
 * and 4 below.
 */
package com.ixrivel.app.publics.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private float spacing; // 分割线的宽度

    /**
     * spacing is in pixels, because Rect offsets are pixel values.
     */
    public GridSpaceItemDecoration(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = (int)spacing * 2;
        outRect.left = (int)spacing;
        outRect.right = (int)spacing;
    }

}

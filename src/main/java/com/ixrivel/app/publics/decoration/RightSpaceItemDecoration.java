/*
 * Adds a fixed gap, in pixels, to the right of every RecyclerView item, the last one included. The
 * other offsets stay zero.
 */
package com.ixrivel.app.publics.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RightSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int rightSpace; // 分割线的宽度

    public RightSpaceItemDecoration(int rightSpace) {
        this.rightSpace = rightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = rightSpace;
    }

}

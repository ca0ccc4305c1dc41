/*
 * Puts a fixed pixel gap above every RecyclerView item except the one at position 0. The list
 * starts flush with its top while the remaining items are separated.
 */
package com.ixrivel.app.publics.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TopSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpace; // 分割线的宽度

    /**
     * topSpace is in pixels, because Rect offsets are pixel values.
     */
    public TopSpaceItemDecoration(int topSpace) {
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //不是第一个的格子顶部都设一个上边距
        if (parent.getChildPosition(view) != 0)
            outRect.top = topSpace;
    }

}

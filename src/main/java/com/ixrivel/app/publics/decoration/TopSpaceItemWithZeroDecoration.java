package com.ixrivel.app.publics.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a top gap above every item, the first included.
 */
public class TopSpaceItemWithZeroDecoration extends RecyclerView.ItemDecoration {

    private int topSpace; // 分割线的宽度

    /**
     * topSpace is in pixels, because Rect offsets are pixel values.
     */
    public TopSpaceItemWithZeroDecoration(int topSpace) {
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //顶部都设一个上边距
        outRect.top = topSpace;
    }

}

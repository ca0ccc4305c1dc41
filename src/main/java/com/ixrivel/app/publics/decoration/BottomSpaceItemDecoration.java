/*
 * Adds a fixed gap, in pixels, below every RecyclerView item, the last one included. It sets only
 * the bottom offset and never checks position.
 */
package com.ixrivel.app.publics.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int bottomSpace; // 分割线的宽度

    public BottomSpaceItemDecoration(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpace;
    }

}

/*
 * Delivers taps and long presses on list items, with the item's view and position.
 */
package com.ixrivel.app.publics.callback2;

import android.view.View;

public interface ViewClickCallback {

    /**
     * 列表项的点击事件
     */
    void onItemClick(View view, int position);

    /**
     * 列表项的长按事件
     */
    void onItemLongClick(View view, int position);
}

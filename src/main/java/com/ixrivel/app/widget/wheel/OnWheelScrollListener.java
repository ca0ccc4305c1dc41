/*
 * Brackets one scroll: started on the first drag movement and finished once computeScroll finds no
 * fling left and no offset.
 */
package com.ixrivel.app.widget.wheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    /**
     * The wheel has come to rest on its current item.
     */
    void onScrollingFinished(WheelView wheel);
}

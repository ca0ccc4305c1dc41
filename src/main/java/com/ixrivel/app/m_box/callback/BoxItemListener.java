/*
 * Callbacks from the box list: one for each toggled position, and one with the whole checked set.
 */
package com.ixrivel.app.m_box.callback;

import com.ixrivel.app.entity.BoxItemBean;

import java.util.List;

/**
 * Told when box items are checked or unchecked.
 */
public interface BoxItemListener {

    void onItemSelected(int position, boolean isSelected);

    /**
     * Receives every item that is checked now.
     */
    void onItemsSelected(List<BoxItemBean> selectedItems);
}

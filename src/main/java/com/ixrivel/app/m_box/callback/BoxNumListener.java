/*
 * Two delete callbacks. One gives the id and type, the other also gives the list position.
 */
package com.ixrivel.app.m_box.callback;

/**
 * Told when an item asks to be deleted.
 */
public interface BoxNumListener {

    void onItemDelete(int id, int itemType);

    void onItemDeleteAt(int position, int id, int itemType);
}

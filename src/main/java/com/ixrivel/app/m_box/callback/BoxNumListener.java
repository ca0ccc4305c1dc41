package com.ixrivel.app.m_box.callback;

/**
 * Told when an item's quantity changes or an item asks to be deleted.
 */
public interface BoxNumListener {

    void onNumChanged(int id, int num);

    void onValuesChanged(int position, int id, int type);
}

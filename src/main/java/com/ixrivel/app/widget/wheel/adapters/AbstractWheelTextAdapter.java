/*
 * Subclasses supply the item count and the text at each index, and getItem just passes the index
 * on to getItemText. All observers share one DataSetObservable, so one notifyDataChangedEvent
 * reaches each of them through onChanged.
 */
package com.ixrivel.app.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Items of a WheelView given as text; call notifyDataChangedEvent after the items change.
 */
public abstract class AbstractWheelTextAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    /**
     * The items are drawn by the wheel itself, so the context is not kept.
     */
    protected AbstractWheelTextAdapter(Context context) {
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public CharSequence getItem(int index) {
        return getItemText(index);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws IllegalStateException for an observer that is already
        // registered, and unregister throws for one that is not.
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    protected void notifyDataChangedEvent() {
        observable.notifyChanged();
    }
}

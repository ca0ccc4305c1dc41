/*
 * Shows a row of title strings with one marked as selected. The value reported for a row is its
 * own position, so the item with index 2 gives 2.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.m_shop.holder.WorkerStarHolder;

import java.util.List;

public class MainTitleAdapter extends BaseRecylerViewAdapter<String, Integer> {
    /**
     * Starts at 0, so the first title is selected until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public MainTitleAdapter(List data, BaseActivity activity) {
        super(data, activity);
    }

    public Integer getItemValue(int i) {
        return i;
    }

    @Override
    public Integer getItem(int i) {
        return getItemValue(i);
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new WorkerStarHolder(inflateItemView(R.layout.holder_main_popu_title, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int i) {
        WorkerStarHolder h = (WorkerStarHolder) holder;
        h.tvName.setText(items.get(i));
        // Both cases are set because holders are reused; only the row at selectedPosition is
        // marked.
        boolean selected = (i == selectedPosition);
        h.tvName.setSelected(selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectedPosition(int s) {
        selectedPosition = s;
        // Redraws every row so that both the old and the new selected rows update.
        notifyDataSetChanged();
    }
}

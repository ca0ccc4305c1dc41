/*
 * Shows a single-choice list of area name strings. The selection is one index: selectAt records it
 * and redraws all rows, and onBindItemView sets the selected state only on the text of the row at
 * that index. selectedItem reads the name at that index.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.m_shop.holder.SpaceSelectCityHolder;

import java.util.List;

public class SpaceSelectAreaAdapter extends BaseRecylerViewAdapter<String, String> {

    /**
     * Index into items; starts at the first entry, and a city's new area list starts there again.
     */
    private int selectedPosition = 0;

    @Override
    public String getItem(int position) {
        // This is not a plain read. It moves the selection and redraws every row, so any caller of
        // getItem changes which row is highlighted.
        return selectAt(position);
    }

    public SpaceSelectAreaAdapter(List<String> data, BaseActivity activity) {
        super(data, activity);
    }

    public String selectAt(int position) {
        // For example, selectAt(2) after row 0 was selected redraws every row, so row 0 loses the
        // selected state and row 2 gains it.
        selectedPosition = position;
        notifyDataSetChanged();
        return items.get(position);
    }

    public String selectedItem() {
        // Throws IndexOutOfBoundsException on an empty list.
        return items.get(selectedPosition);
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new SpaceSelectCityHolder(inflateItemView(R.layout.holder_space_select_area, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, final int position) {
        SpaceSelectCityHolder selectHolder = (SpaceSelectCityHolder) holder;
        selectHolder.nameText.setText(items.get(position));
        boolean isSelected = (position == selectedPosition);
        // Each row's state is set on every bind, so recycled rows never keep an old highlight.
        selectHolder.nameText.setSelected(isSelected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Shows a single-choice list of cities from SpaceSelectBean entries, using the same index-based
 * selection as SpaceSelectAreaAdapter. selectAt stores the index and redraws all rows, and binding
 * marks the row whose index matches as selected. selectedCity reads the city name at the stored
 * index.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.SpaceSelectBean;
import com.ixrivel.app.m_shop.holder.SpaceSelectCityHolder;

import java.util.List;

public class SpaceSelectCityAdapter extends BaseRecylerViewAdapter<SpaceSelectBean, SpaceSelectBean> {

    /**
     * Starts at the first city, so selectedCity gives the first entry's city until something else
     * is selected.
     */
    private int selectedPosition = 0;

    @Override
    public SpaceSelectBean getItem(int position) {
        // This also moves the selection and redraws the list, so any call to getItem changes the
        // highlighted city.
        return selectAt(position);
    }

    public SpaceSelectCityAdapter(List<SpaceSelectBean> data, BaseActivity activity) {
        super(data, activity);
    }

    public SpaceSelectBean selectAt(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        return items.get(position);
    }

    public String selectedCity() {
        // Throws IndexOutOfBoundsException on an empty list, and also if the list has shrunk below
        // the stored index.
        return items.get(selectedPosition).getCity();
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new SpaceSelectCityHolder(inflateItemView(R.layout.holder_space_select_city, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, final int position) {
        SpaceSelectCityHolder selectHolder = (SpaceSelectCityHolder) holder;
        selectHolder.nameText.setText(items.get(position).getCity());
        boolean isSelected = (position == selectedPosition);
        // Setting the state on every bind clears any highlight a recycled row carried over.
        selectHolder.nameText.setSelected(isSelected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

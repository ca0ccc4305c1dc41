/*
 * Lists AddressBean entries as single text rows that join the city, area and street address with
 * spaces.
 */
package com.ixrivel.app.m_box.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.AddressBean;
import com.ixrivel.app.m_box.holder.SimpleAddressListHolder;

import java.util.List;

public class SimpleAddressListAdapter extends BaseRecylerViewAdapter<AddressBean, Object> {
    public SimpleAddressListAdapter(List items, BaseActivity activity) {
        super(items, activity);
    }

    @Override
    public Object getItem(int postion) {
        // Returns the bean at the position, so position must be within items.
        return getAddressBean(postion);
    }

    public AddressBean getAddressBean(int postion) {
        return items.get(postion);
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int typeView) {
        return new SimpleAddressListHolder(inflateItemView(R.layout.holder_simple_address_item,parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        SimpleAddressListHolder holder1= (SimpleAddressListHolder) holder;
        AddressBean bean=items.get(position);
        // For example, city X, area Y and address Z give "X Y Z". A null part appears as the text
        // "null", because of string concatenation.
        holder1.name.setText(bean.getCity()+" "+bean.getArea()+" "+bean.getAddress());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

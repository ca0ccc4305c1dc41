/*
 * A RecyclerView adapter for address rows: each row is inflated from holder_address_item, and
 * AddressListHolder binds it with its AddressBean and the optional detail listener.
 */
package com.ixrivel.app.m_personal.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.AddressBean;
import com.ixrivel.app.m_personal.holder.AddressListHolder;

import java.util.List;

public class AddressListAdapter extends BaseRecylerViewAdapter<AddressBean, Integer> {

    /**
     * The holder fires these callbacks: the detail callback gets the whole bean, and the delete
     * callback gets only the address id.
     */
    public interface OnItemDetailClickListener{

        void onDetailClick(AddressBean addressBean);
        void onDeleteClick(int addressId);

    }

    /**
     * This stays null until setOnItemDetailClickListener is called. Each bind passes the value it
     * holds at that moment, so rows bound before the setter runs get null.
     */
    OnItemDetailClickListener detailClickListener;

    public AddressListAdapter(List<AddressBean> data, BaseActivity context) {
        super(data, context);
    }

    @Override
    public Integer getItem(int position) {
        return null;
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new AddressListHolder(inflateItemView(R.layout.holder_address_item, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        AddressBean addressBean = items.get(position);
        ((AddressListHolder)holder).bindData(addressBean,detailClickListener);
    }

    public void setOnItemDetailClickListener(OnItemDetailClickListener listener){
        this.detailClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

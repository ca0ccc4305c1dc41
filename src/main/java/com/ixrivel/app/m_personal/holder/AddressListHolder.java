/*
 * Holds the views of one address row; bindData fills them from an AddressBean and routes the row's
 * delete and update buttons to the adapter's listener.
 */
package com.ixrivel.app.m_personal.holder;

import android.view.View;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.entity.AddressBean;
import com.ixrivel.app.m_personal.adapter.AddressListAdapter;

public class AddressListHolder extends BaseHolder {

    public TextView nameTV;

    public TextView addressTV;

    public TextView phoneTV;

    public TextView btnDelete;

    public TextView btnUpdate;

    public AddressListHolder(View itemView) {
        super(itemView);

        nameTV = (TextView) findView(R.id.tv_name);
        addressTV = (TextView) findView(R.id.tv_address);
        phoneTV = (TextView) findView(R.id.tv_phone);
        btnDelete = (TextView) findView(R.id.btn_delete);
        btnUpdate = (TextView) findView(R.id.btn_update);
    }

    public void bindData(final AddressBean address, final AddressListAdapter.OnItemDetailClickListener listener) {
        // 收货人信息
        nameTV.setText(address.getName());
        phoneTV.setText(address.getPhone());
        // The parts are joined with no separator, so province A, city B, area C and street D show
        // as ABCD; a null part appears as the text null.
        String addressDetail = address.getProvince() + address.getCity() + address.getArea() + address.getAddress();
        addressTV.setText(addressDetail);
        // Both listeners are replaced on every bind, so a reused row reports the address it
        // currently shows; a null listener makes both taps do nothing.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Delete sends only the address id, while update sends the whole bean.
                    listener.onDeleteClick(address.getId());
                }
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailClick(address);
                }
            }
        });
    }
}

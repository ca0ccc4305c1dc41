/*
 * Holds the single name label of an address list row, looked up once when the holder is built; the
 * caller sets its text.
 */
package com.ixrivel.app.m_box.holder;

import android.view.View;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseHolder;

public class SimpleAddressListHolder extends BaseHolder {

    public TextView name;

    public SimpleAddressListHolder(View itemView) {
        super(itemView);
        name = (TextView) findView(R.id.tv_name);
    }
}

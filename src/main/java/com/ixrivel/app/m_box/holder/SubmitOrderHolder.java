/*
 * Holds the name, price and time labels of one order row, each looked up once from the row view;
 * setting their text happens outside this holder.
 */
package com.ixrivel.app.m_box.holder;

import android.view.View;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseHolder;

/**
 * 提交订单
 */
public class SubmitOrderHolder extends BaseHolder {
    public TextView name;
    public TextView price;
    public TextView time;

    public SubmitOrderHolder(View itemView) {
        super(itemView);
        name = (TextView) findView(R.id.tv_name);
        price = (TextView) findView(R.id.tv_price);
        time = (TextView) findView(R.id.tv_time);
    }
}

/*
 * Holds the six TextViews of a completed-order row, looked up once in the constructor so list
 * binding code can set their text directly without further lookups.
 */
package com.ixrivel.app.m_order.holder;

import android.view.View;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseHolder;

public class OrderFinishHolder extends BaseHolder {   //全部订单  的已完成 界面类型数据

    //开始时间
    public TextView startTime;
    //完成时间
    public TextView completeTime;
    //送至地址
    public TextView address;
    //准备完成
    public TextView prepareTime;
    //备注
    public TextView remark;
    //费用
    public TextView totalPrice;

    /**
     * Each lookup goes through BaseHolder.findView and is cast to TextView, so a view with one of
     * these ids that is not a TextView throws ClassCastException here.
     */
    public OrderFinishHolder(View view) {
        super(view);

        startTime = (TextView) findView(R.id.tv_start_time);
        completeTime = (TextView) findView(R.id.tv_complete_time);
        address = (TextView) findView(R.id.tv_address);
        prepareTime = (TextView) findView(R.id.tv_prepar_time);
        remark = (TextView) findView(R.id.tv_remark);
        totalPrice = (TextView) findView(R.id.tv_total_price);

    }
}

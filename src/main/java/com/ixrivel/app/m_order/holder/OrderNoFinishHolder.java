/*
 * Holds the views of an unfinished-order row and fills them from an OrderBean. The constructor
 * caches five text fields plus the cancel and pay buttons. bindData writes the formatted dates, a
 * composed address line and the price. It then hooks both buttons to the adapter's
 * OrderActionListener, so the row itself performs no order action.
 */
package com.ixrivel.app.m_order.holder;

import android.view.View;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.util.DateFormatter;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.entity.OrderBean;
import com.ixrivel.app.m_order.adapter.OrderNoFinishAdapter;
import com.common.lib.util.text.StringUtils;

import java.util.Date;

public class OrderNoFinishHolder extends BaseHolder {    //全部订单  的未完成 界面类型数据

    //开始时间
    public TextView startTime;
    //送至地址
    public TextView address;
    // 准备完成
    public TextView prepareTime;
    //备注
    public TextView remark;
    // 费用
    public TextView totalPrice;
    //取消
    public TextView cancelButton;
    //支付
    public TextView payButton;

    public OrderNoFinishHolder(View view) {
        super(view);

        startTime = (TextView) findView(R.id.tv_start_time);
        address = (TextView) findView(R.id.tv_address);
        prepareTime = (TextView) findView(R.id.tv_prepar_time);
        remark = (TextView) findView(R.id.tv_remark);
        totalPrice = (TextView) findView(R.id.tv_total_price);

        cancelButton = (TextView) findView(R.id.btn_cancel);
        payButton = (TextView) findView(R.id.btn_pay);

    }

    /**
     * Called on each bind, so both click listeners are replaced every time and capture the current
     * orderBean; a recycled row therefore reports the order it now shows. Cancel passes only the
     * id, while pay passes the whole bean.
     */
    public void bindData(final OrderBean orderBean, final OrderNoFinishAdapter.OrderActionListener listener, BaseActivity activity) {

        // Both dates go through new Date(long), which reads its argument as milliseconds since the
        // epoch, and are shown to the minute.
        startTime.setText(DateFormatter.format(new Date(orderBean.getCreated()), "yyyy.MM.dd HH:mm"));

        // Puts the address first, then the receiver followed by 收, with one space between them
        // only when both are present. Address "A" with receiver "B" gives "A B收"; the receiver
        // alone gives "B收"; neither gives an empty string.
        String addressData = "";
        if (!StringUtils.isEmpty(orderBean.getAddress())) {
            addressData += orderBean.getAddress();
        }
        if (!StringUtils.isEmpty(orderBean.getAddressReceiver())) {
            if (StringUtils.isEmpty(addressData)) {
                addressData += orderBean.getAddressReceiver() + "收";
            } else {
                addressData += " " + orderBean.getAddressReceiver() + "收";
            }
        }
        address.setText(addressData);

        prepareTime.setText(DateFormatter.format(new Date(orderBean.getSendTime()), "yyyy.MM.dd HH:mm"));

        remark.setText(orderBean.getComment());
        // The raw getTotalMoney() value is followed by the localized currency string; no number
        // formatting is applied here.
        totalPrice.setText(orderBean.getTotalMoney() + activity.getString(R.string.str_price_zh));

        cancelButton.setOnClickListener(new View.OnClickListener() {  //取消
            @Override
            public void onClick(View v) {

                // With a null listener the button does nothing rather than throw.
                if (listener != null) {
                    listener.onCancelClick(orderBean.getId());
                }

            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {   //支付
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onPayClick(orderBean);
                }

            }
        });

    }
}

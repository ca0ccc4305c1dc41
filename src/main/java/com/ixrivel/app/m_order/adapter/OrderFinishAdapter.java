/*
 * Shows finished orders as list rows, each row inflated from holder_order_finish into an
 * OrderFinishHolder. For each OrderBean, onBindItemView formats the creation, send and done
 * timestamps with the pattern yyyy.MM.dd HH:mm. It joins the address and receiver into one line
 * and appends a price-unit string from resources to the total. A tap on the row opens
 * OrderDetailActivity for that order. The items list and host activity are fields of the base
 * adapter, filled by the constructor; getItemCount reads items, so the list passed in must not be
 * null.
 */
package com.ixrivel.app.m_order.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.util.DateFormatter;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.OrderBean;
import com.ixrivel.app.m_order.holder.OrderFinishHolder;
import com.ixrivel.app.m_shop.activity.OrderDetailActivity;
import com.common.lib.util.text.StringUtils;

import java.util.Date;
import java.util.List;

public class OrderFinishAdapter extends BaseRecylerViewAdapter<OrderBean, Object> {
    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    public OrderFinishAdapter(List list, BaseActivity activity) {
        super(list, activity);
    }

    public Integer getItemData(int position) {
        return null;
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        // The cast in onBindItemView depends on this method, since it is the only place holders
        // are created.
        return new OrderFinishHolder(inflateItemView(R.layout.holder_order_finish, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        OrderFinishHolder holder1 = (OrderFinishHolder) holder;
        // The position is used directly as an index into items, so it must be within
        // 0..getItemCount()-1.
        final OrderBean bean = items.get(position);

        // The long passed to Date is read as epoch milliseconds. A seconds value would format as a
        // time near 1970.
        holder1.startTime.setText(DateFormatter.format(new Date(bean.getCreated()),"yyyy.MM.dd HH:mm"));

        // The address comes first. The receiver name plus 收 follows, and the StringUtils.isEmpty check on useArea
        // decides whether a space goes before it.
        String useArea ="";
        if (!StringUtils.isEmpty(bean.getAddress())) {
            useArea+=bean.getAddress();
        }
        if (!StringUtils.isEmpty(bean.getAddressReceiver())) {
            if (StringUtils.isEmpty(useArea)){
                useArea+=bean.getAddressReceiver()+"收";
            }else {
                useArea+=" "+bean.getAddressReceiver()+"收";
            }
        }
        holder1.address.setText(useArea);
        holder1.prepareTime.setText(DateFormatter.format(new Date(bean.getSendTime()),"yyyy.MM.dd HH:mm"));

        holder1.remark.setText(bean.getComment());
        // This is plain string concatenation with no number formatting. A total of 25.5 shows as
        // 25.5 followed by the str_price_zh text.
        holder1.totalPrice.setText(bean.getTotalMoney()+activity.getString(R.string.str_price_zh));
        // Shows the completion time, in the same pattern as the creation and send times above.
        holder1.completeTime.setText(DateFormatter.format(new Date(bean.getDoneTime()), "yyyy.MM.dd HH:mm"));

        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The id is sent as a String, not a number, under the key orderId.
                bundle.putString("orderId",String.valueOf(bean.getId()));
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Shows the items of an order being submitted, each row inflated from holder_submit_item into a
 * SubmitOrderHolder. Every row shows the item name, plus a time line and a price line chosen by
 * the item type. Some types show a date and a time-range label; others show a quantity. The range
 * label comes from the time_range string array.
 */
package com.ixrivel.app.m_order.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.util.DateFormatter;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.OrderItemBean;
import com.ixrivel.app.m_box.holder.SubmitOrderHolder;

import java.util.Date;
import java.util.List;

public class SubmitOrderAdapter2 extends BaseRecylerViewAdapter<OrderItemBean, Object> {
    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    public SubmitOrderAdapter2(List list, BaseActivity activity) {
        super(list, activity);
    }

    public Integer getItemData(int position) {
        return null;
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new SubmitOrderHolder(inflateItemView(R.layout.holder_submit_item, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        SubmitOrderHolder holder1= (SubmitOrderHolder) holder;
        OrderItemBean bean= items.get(position);

        holder1.name.setText(bean.getItemName());
        String time;
        String price;
        // Types 0 and 3 show a date with a range label, and types 1 and 2 show a quantity. The
        // price prefix differs for each type, so type 1 labels the price as a unit price. For
        // example, type 2 with 3 items at 15 shows the quantity 3 and the rent 15¥.
        switch (bean.getItemType()){
            case 0:
                // The date is formatted as MM.dd, and formatTimeRange adds a leading space before
                // the label.
                time =DateFormatter.format(new Date(bean.getDate()),"MM.dd")+ formatTimeRange(bean.getTimeRange());
                price="租金: "+bean.getPrice()+"¥";
            break;
            case 1:
                   time = "数量: "+bean.getItemNum()+"份";
                   price="单价: "+bean.getPrice()+"¥";
            break;
            case 2:
                   time = "数量: "+bean.getItemNum()+"份";
                   price="租金: "+bean.getPrice()+"¥";
            break;
            case 3:
                 time =DateFormatter.format(new Date(bean.getDate()),"MM.dd")+ formatTimeRange(bean.getTimeRange());
                price="预约金: "+bean.getPrice()+"¥";
                break;
            default:
                price="2323";
                time="123";
                break;
        }
        holder1.time.setText(time);
        holder1.price.setText(price);
    }

    /**
     * timeRange is a zero-based index into the time_range array, so it must be at least 0 and less
     * than the array length. Otherwise an ArrayIndexOutOfBoundsException is thrown.
     */
    private String formatTimeRange(int timeRange) {
        String[] timeRanges = activity.getResources().getStringArray(R.array.time_range);
        return " "+timeRanges[timeRange];
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Lists the items of an order, one row each, showing the name, a detail line and a price line. The
 * wording of the detail and price lines depends on each item's type code.
 */
package com.ixrivel.app.m_box.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.m_box.holder.SubmitOrderHolder;
import com.ixrivel.app.util.DateFormatter;

import java.util.Date;
import java.util.List;

public class SubmitOrderAdapter extends BaseRecylerViewAdapter<BoxItemBean, Object> {
    public SubmitOrderAdapter(List items, BaseActivity activity) {
        super(items, activity);
    }

    @Override
    public Object getItem(int postion) {
        return getPlaceholder(postion);
    }

    public Integer getPlaceholder(int postion){
        return null;
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int typeView) {
        return new SubmitOrderHolder(inflateItemView(R.layout.holder_submit_item,parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        SubmitOrderHolder holder1= (SubmitOrderHolder) holder;
        BoxItemBean bean= items.get(position);
        // 设置名称
        holder1.name.setText(bean.getName());
        // 设置描述信息
        String time="123";
        String price="2323";

        // Codes 0 and 3 show a date plus a time slot, while codes 1 and 2 show a quantity. The
        // price label is rent for codes 0 and 2, unit price for 1, and reservation deposit for 3.
        // Any other code keeps the initial text.
        switch (bean.getItemType()){
            case 0:
                // getDate is used as epoch milliseconds and shown as month and day joined by a
                // dot, followed by the time slot text.
                time=DateFormatter.format(new Date(bean.getDate()),"MM.dd")+formatTimeRange(bean.getTimeRange());
                price="租金: "+bean.getPrice()+"¥";
                break;
            case 1:
                time="数量: "+bean.getItemNum()+"份";
                price="单价: "+bean.getPrice()+"¥";
                break;
            case 2:
                time="数量: "+bean.getItemNum()+"份";
                price="租金: "+bean.getPrice()+"¥";
                break;
            case 3:
                time=DateFormatter.format(new Date(bean.getDate()),"MM.dd")+formatTimeRange(bean.getTimeRange());
                price="预约金: "+bean.getPrice()+"¥";
                break;
        }
        holder1.time.setText(time);
        holder1.price.setText(price);

    }

    /**
     * timeRange indexes the time_range string array, and a value outside it throws
     * ArrayIndexOutOfBoundsException. The leading space separates the slot from the date.
     */
    private String formatTimeRange(int timeRange){
        String text=" ";
        String[] timeRanges=activity.getResources().getStringArray(R.array.time_range);
        text +=timeRanges[timeRange];
        return text;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

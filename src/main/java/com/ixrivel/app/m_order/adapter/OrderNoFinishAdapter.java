/*
 * Lists unfinished orders, each row inflated from holder_order_no_finish into an
 * OrderNoFinishHolder. The adapter fills in no fields itself: onBindItemView gives the bean, the
 * current listener and the host activity to the holder's bindData. The owner must call setListener
 * before rows are bound for pay and cancel actions to reach it.
 */
package com.ixrivel.app.m_order.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.OrderBean;
import com.ixrivel.app.m_order.holder.OrderNoFinishHolder;

import java.util.List;

public class OrderNoFinishAdapter extends BaseRecylerViewAdapter<OrderBean, Object> {
    /**
     * The listener is null until setListener runs, and each bind passes its current value to the
     * holder. Rows already bound keep whatever listener they got then.
     */
    OrderActionListener listener;
    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    public OrderNoFinishAdapter(List list, BaseActivity activity) {
        super(list, activity);
    }

    public Integer getItemData(int position) {
        return null;
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new OrderNoFinishHolder(inflateItemView(R.layout.holder_order_no_finish, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        // The bean comes from the inherited items list by position; rendering and click wiring
        // happen in the holder.
        final OrderBean bean = items.get(position);
       ((OrderNoFinishHolder)holder).bindData(bean,listener,activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Pay reports the whole bean. Cancel reports only the order id.
     */
    public interface OrderActionListener{
        void onPayClick(OrderBean orderBean);
        void onCancelClick(Integer orderId);
    }

    public void setListener(OrderActionListener orderActionListener) {
        this.listener = orderActionListener;
    }
}

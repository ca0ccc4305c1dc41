/*
 * Shows order items as a RecyclerView list. Each row inflates item_device_back and shows the
 * item's name, quantity and rent price.
 */
package com.ixrivel.app.m_shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.entity.DeviceBack;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
    private Context context;
    /**
     * The list is kept by reference and read on every count and bind call, so changes to it appear
     * only after a notify call.
     */
    private List<DeviceBack.OrderItemsBean> items;

    public DeviceAdapter(Context context, List<DeviceBack.OrderItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_device_back, parent, false);
        return new DeviceViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder deviceViewHolder, int i) {

        DeviceBack.OrderItemsBean item = items.get(i);
        deviceViewHolder.txtName.setText(item.getItemName());
        deviceViewHolder.txtNum.setText("数量：" + item.getItemNum());
        // The currency sign comes after the number, so a price of 30 shows "租金: 30¥".
        deviceViewHolder.txtBalance.setText("租金: " + item.getPrice() + "¥");

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_num)
        TextView txtNum;
        @BindView(R.id.txt_balance)
        TextView txtBalance;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            // Fills the three fields through the matching binding class, which throws if an id is
            // missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists open service areas by address and passes taps to a host listener. Each row's highlight
 * comes from its bean's selected flag, not from the adapter's selectedPosition. selectedPosition
 * is only the value the click callback reports. The host sets the listener, and it calls
 * setSelectedPosition if it wants a value other than 0 reported.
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
import com.ixrivel.app.entity.OpenAreaBean;

import java.util.List;

public class OpenAreaAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OpenAreaBean> items;
    /**
     * Defaults to 0 and is read only by the click handler, never while drawing rows.
     */
    private int selectedPosition;

    public interface OpenAreaClickListener {
        void onAreaClick(OpenAreaBean bean, int position);
    }

    private OpenAreaClickListener clickListener;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOpenAreaClickListener(OpenAreaClickListener listener) {
        this.clickListener = listener;
    }

    public OpenAreaAdapter(Context context, List<OpenAreaBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public OpenAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_open_area, parent, false);
        return new OpenAreaViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OpenAreaViewHolder h = (OpenAreaViewHolder) holder;
        OpenAreaBean bean = items.get(position);
        h.txtName.setText(bean.getAddress());
        // A flag of exactly 1 shows the selected colour at full opacity. Any other value,
        // including 0, shows black text at 54% opacity.
        if (bean.getSelected() == 1) {
            h.txtName.setTextColor(context.getResources().getColor(R.color.main_text_selected));
            h.txtName.setAlpha(1);
        } else {
            h.txtName.setTextColor(context.getResources().getColor(R.color.text_black));
            h.txtName.setAlpha(0.54f);
        }

        // A new click listener is set on every bind, so a recycled row always holds the bean it
        // currently shows.
        h.bindItem(bean);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class OpenAreaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;

        public OpenAreaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(final OpenAreaBean bean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps do nothing.
                    if (clickListener != null) {
                        // Reports the adapter-wide selectedPosition, not this row's index. For
                        // example, a tap on row 3 after setSelectedPosition(1) passes bean 3 with
                        // position 1.
                        clickListener.onAreaClick(bean, selectedPosition);
                    }
                }
            });
        }
    }
}

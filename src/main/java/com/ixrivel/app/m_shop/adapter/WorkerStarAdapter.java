package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.StarBean;
import com.ixrivel.app.m_shop.holder.WorkerStarHolder;

import java.util.List;

/**
 * Adapter for a list of StarBean rows where each row shows only the bean's star text.
 */
public class WorkerStarAdapter extends BaseRecylerViewAdapter<StarBean> {
    public WorkerStarAdapter(List<StarBean> data, BaseActivity activity) {
        super(data, activity);

    }

    public String getStarName(int position) {
        return dataList.get(position).getStar();
    }

    @Override
    public BaseHolder createViewHolder(ViewGroup parent, int viewType) {
        // Only WorkerStarHolder is ever created here, which is what makes the cast in
        // bindViewHolder hold.
        return new WorkerStarHolder(inflate(R.layout.holder_worder_star_item, parent));
    }


    @Override
    public void bindViewHolder(BaseHolder holder, int position) {
        ((WorkerStarHolder) holder).tvName.setText(dataList.get(position).getStar());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returns the star text for the row rather than the StarBean itself.
     */
    @Override
    public Object getItem(int position) {
        return getStarName(position);
    }


}

/*
 * Adapts a list of StarBean rows to a RecyclerView, showing each row's star text in a
 * WorkerStarHolder. getItem returns that same text rather than the bean, which fits the String
 * type argument given to the base adapter.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.StarBean;
import com.ixrivel.app.m_shop.holder.WorkerStarHolder;

import java.util.List;

public class WorkerStarAdapter extends BaseRecylerViewAdapter<StarBean, String> {
    public WorkerStarAdapter(List<StarBean> data, BaseActivity activity) {
        super(data, activity);

    }

    /**
     * Reads straight from items, so a position outside 0 to getItemCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public String getStarName(int position) {
        return items.get(position).getStar();
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        // Only WorkerStarHolder is ever created here, which is what makes the cast in
        // onBindItemView hold.
        return new WorkerStarHolder(inflateItemView(R.layout.holder_worder_star_item, parent));
    }


    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        ((WorkerStarHolder) holder).tvName.setText(items.get(position).getStar());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Delegates to getStarName, so for a row the value handed out as its item matches the text
     * shown in its holder.
     */
    @Override
    public String getItem(int position) {
        return getStarName(position);
    }


}

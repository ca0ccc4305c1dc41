/*
 * Lists tools in the same row layout and ShopPifaSecondHolder as the wholesale goods list. It
 * binds them through bindTool, not bindGood. A single ToolNumberChangeListener, stored on the
 * adapter, is passed to every holder when it binds, and its callback carries a quantity and a tool
 * id. getItem returns the tool's id.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.ToolBean;
import com.ixrivel.app.m_shop.holder.ShopPifaSecondHolder;

import java.util.List;

public class ShopSecondToolAdapter extends BaseRecylerViewAdapter<ToolBean, Integer> {

    /**
     * The current value is passed at each bind, so a listener set later reaches a row only once
     * that row is bound again.
     */
    public ToolNumberChangeListener toolNumberChangeListener;

    public interface ToolNumberChangeListener {
        void onToolNumberChange(int num, int toolId);
    }

    @Override
    public Integer getItem(int position) {
        return idAt(position);
    }

    public ShopSecondToolAdapter(List<ToolBean> data, BaseActivity activity) {
        super(data, activity);
    }

    public Integer idAt(int position) {
        // An out-of-range position throws from List.get.
        return items.get(position).getId();
    }


    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new ShopPifaSecondHolder(inflateItemView(R.layout.holder_shop_pifa_second, parent), activity);
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        final ShopPifaSecondHolder toolHolder = (ShopPifaSecondHolder) holder;
        final ToolBean tool = items.get(position);
        // Passes the listener as it is now, which is null if setOnToolNumberChangeListener has not
        // yet been called.
        toolHolder.bindTool(tool, toolNumberChangeListener);
    }

    public void setOnToolNumberChangeListener(ShopSecondToolAdapter.ToolNumberChangeListener listener) {
        this.toolNumberChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

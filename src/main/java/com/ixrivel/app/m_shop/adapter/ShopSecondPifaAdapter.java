package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.GoodBean;
import com.ixrivel.app.m_shop.holder.ShopPifaSecondHolder;

import java.util.List;

/**
 * Lists wholesale goods with quantity controls. The adapter holds one PifaNumberChangeListener and
 * passes it to each holder through bindGood, which fills the row from the GoodBean. getItem
 * returns the good's id.
 */
public class ShopSecondPifaAdapter extends BaseRecylerViewAdapter<GoodBean, Integer> {

    /**
     * The current value is passed at each bind. A listener set later reaches a row only when that
     * row is bound again.
     */
    public PifaNumberChangeListener numberChangeListener;

    public interface PifaNumberChangeListener {
        void onPifaNumberChange(int num, int goodId, int wholesale);
    }

    @Override
    public Integer getItem(int position) {
        return idAt(position);
    }

    public ShopSecondPifaAdapter(List<GoodBean> data, BaseActivity activity) {
        super(data, activity);
    }

    public Integer idAt(int position) {
        // An out-of-range position throws from List.get.
        return items.get(position).getId();
    }


    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        // Builds rows from holder_shop_pifa_second with ShopPifaSecondHolder, which also needs the
        // activity.
        return new ShopPifaSecondHolder(inflateItemView(R.layout.holder_shop_pifa_second, parent), activity);
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        final ShopPifaSecondHolder goodHolder = (ShopPifaSecondHolder) holder;
        final GoodBean pifa = items.get(position);
        // Passes the listener as it is now, which is null if setOnNumberChangeListener has not yet
        // been called.
        goodHolder.bindGood(pifa, numberChangeListener);
    }

    public void setOnNumberChangeListener(ShopSecondPifaAdapter.PifaNumberChangeListener listener) {
        this.numberChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

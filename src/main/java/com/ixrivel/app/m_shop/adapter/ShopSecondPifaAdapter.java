package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.PifaBean;
import com.ixrivel.app.m_shop.holder.ShopPifaSecondHolder;

import java.util.List;

public class ShopSecondPifaAdapter extends BaseRecylerViewAdapter<PifaBean> {

    /**
     * Passed to the holder on each bind, so rows bound before setOnNumberChangeListener keep the
     * earlier value until rebound.
     */
    public PifaNumberChangeListener numberChangeListener;

    public interface PifaNumberChangeListener {
        void onPifaNumberChange(int position, int num, int type);
    }

    @Override
    public Object getItem(int position) {
        return idAt(position);
    }

    public ShopSecondPifaAdapter(List<PifaBean> data, BaseActivity activity) {
        super(data, activity);
    }

    public Integer idAt(int position) {
        return data.get(position).getId();
    }


    @Override
    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        // Same layout as ShopSecondToolAdapter; the holder gets the activity as well as the view.
        return new ShopPifaSecondHolder(inflate(R.layout.holder_shop_pifa_second, parent), activity);
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
        final ShopPifaSecondHolder forderHolder = (ShopPifaSecondHolder) holder;
        final PifaBean pifa = data.get(position);
        // The holder receives both the item and the listener, so all quantity handling happens
        // there.
        forderHolder.bindGood(pifa, numberChangeListener);
    }

    public void setOnNumberChangeListener(ShopSecondPifaAdapter.PifaNumberChangeListener listener) {
        this.numberChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

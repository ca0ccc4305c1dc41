package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.SpaceBean;
import com.ixrivel.app.m_shop.holder.ShopSpaceHolder;
import com.ixrivel.app.publics.ImageUrls;

import java.util.List;

/**
 * Space cards with name, address as description, prefixed price and first image; ShopWorkerAdapter
 * fills the same holder.
 */
public class ShopSpaceAdapter extends BaseRecylerViewAdapter<SpaceBean> {

    public ShopSpaceAdapter(List<SpaceBean> data, BaseActivity activity) {
        super(data, activity);
    }

    @Override
    public Object getItem(int position) {
        return idAt(position);
    }

    public Integer idAt(int position) {
        return data.get(position).getId();
    }

    @Override
    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        return new ShopSpaceHolder(inflate(R.layout.holder_shop_space, parent));
    }

    @Override
    public void bindHolder(BaseHolder holder, int position) {
        final ShopSpaceHolder spaceHolder = (ShopSpaceHolder) holder;
        final SpaceBean space = data.get(position);

        spaceHolder.nameText.setText(space.getName());
        spaceHolder.descText.setText(space.getAddress());
        // Uses str_price_front, not the str_price_front2 prefix of the "more" lists, followed by
        // the raw price.
        spaceHolder.priceText.setText(activity.getString(R.string.str_price_front) + space.getPrice());

        ImageLoader.load(activity, ImageUrls.firstImage(space.getImgs()), spaceHolder.iconImage);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

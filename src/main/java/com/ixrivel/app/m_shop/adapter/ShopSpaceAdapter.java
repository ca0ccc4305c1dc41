/*
 * Shows spaces as cards with an icon, a name, an address and a price, using holder_shop_space and
 * ShopSpaceHolder. ShopWorkerAdapter uses the same holder with other fields in the same views.
 * getItem returns the space's id, not the SpaceBean.
 */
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

public class ShopSpaceAdapter extends BaseRecylerViewAdapter<SpaceBean, Integer> {

    public ShopSpaceAdapter(List<SpaceBean> data, BaseActivity activity) {
        super(data, activity);
    }

    @Override
    public Integer getItem(int position) {
        return idAt(position);
    }

    public Integer idAt(int position) {
        // An out-of-range position throws from List.get.
        return items.get(position).getId();
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new ShopSpaceHolder(inflateItemView(R.layout.holder_shop_space, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        final ShopSpaceHolder spaceHolder = (ShopSpaceHolder) holder;
        final SpaceBean space = items.get(position);

        spaceHolder.nameText.setText(space.getName());
        // Here descText shows the address. ShopWorkerAdapter puts the worker's intro in the same
        // view.
        spaceHolder.descText.setText(space.getAddress());
        // Uses the str_price_front prefix, not the str_price_front2 prefix of the "more" adapters.
        spaceHolder.priceText.setText(activity.getString(R.string.str_price_front) + space.getPrice());

        // Only the first image, picked by ImageUrls.firstImage, fills the icon.
        ImageLoader.load(activity, ImageUrls.firstImage(space.getImgs()), spaceHolder.iconImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Shows workers in the same holder_shop_space card and ShopSpaceHolder as ShopSpaceAdapter. The
 * card's fields are filled with the worker's name, price and intro. getItem returns the worker's
 * id, not the WorkerBean.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.WorkerBean;
import com.ixrivel.app.m_shop.holder.ShopSpaceHolder;
import com.ixrivel.app.publics.ImageUrls;

import java.util.List;

public class ShopWorkerAdapter extends BaseRecylerViewAdapter<WorkerBean, Integer> {

    public ShopWorkerAdapter(List<WorkerBean> data, BaseActivity activity) {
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
        final WorkerBean worker = items.get(position);

        spaceHolder.nameText.setText(worker.getName());
        // The label and currency sign are written out in the code, not taken from a string
        // resource as in ShopSpaceAdapter.
        spaceHolder.priceText.setText("预约金: " + "¥" + worker.getPrice());
        // descText shows the worker's intro where ShopSpaceAdapter shows an address.
        spaceHolder.descText.setText(worker.getIntro());

        // Only the first image, picked by ImageUrls.firstImage, fills the icon.
        ImageLoader.load(activity, ImageUrls.firstImage(worker.getImgs()), spaceHolder.iconImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

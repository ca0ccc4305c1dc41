/*
 * Lists related goods, each with its first image, name and price. The value reported for a row is
 * the good's id, taken from the item list.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.GoodBean;
import com.ixrivel.app.m_shop.holder.GoodDetailMoreHolder;
import com.ixrivel.app.publics.ImageUrls;

import java.util.List;

public class MoreGoodDetailAdapter extends BaseRecylerViewAdapter<GoodBean, Integer> {

    public MoreGoodDetailAdapter(List data, BaseActivity activity) {
        super(data, activity);
    }

    public Integer getGoodId(int i) {
        // Reports the id of the good at that row, not the row's position.
        return items.get(i).getId();
    }

    @Override
    public Integer getItem(int i) {
        return getGoodId(i);
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int i) {
        return new GoodDetailMoreHolder(inflateItemView(R.layout.holder_good_detail_more, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        GoodDetailMoreHolder h = (GoodDetailMoreHolder) holder;
        GoodBean g = items.get(position);
        // Only the first entry of the good's image string is loaded.
        ImageLoader.loadImage(activity, ImageUrls.firstImage(g.getImgs()), h.goodImage);
        h.nameText.setText(g.getName());
        double price;
        // A wholesale flag of 1 shows the wholesale price. For example, a wholesale price of 8.5
        // shows "价格:¥8.5". Any other flag shows the normal price.
        if (g.getWholesale() == 1) {
            price = g.getWholesalePrice();
        } else {
            price = g.getPrice();
        }
        h.priceText.setText("价格:¥" + price);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

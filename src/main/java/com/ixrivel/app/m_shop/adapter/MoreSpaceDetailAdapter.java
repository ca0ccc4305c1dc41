/*
 * Shows space listings as rows with an image, a name and a price, using the shared
 * holder_good_detail_more layout and GoodDetailMoreHolder. The tool and worker "more" adapters use
 * the same layout and holder. Each position maps straight to the backing items list, and getItem
 * gives callers the listing's id, not the bean.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.SpaceBean;
import com.ixrivel.app.m_shop.holder.GoodDetailMoreHolder;
import com.ixrivel.app.publics.ImageUrls;

import java.util.List;

public class MoreSpaceDetailAdapter extends BaseRecylerViewAdapter<SpaceBean, Integer> {

    public MoreSpaceDetailAdapter(List<SpaceBean> data, BaseActivity activity) {
        super(data, activity);
    }

    /**
     * Callers get only the id. A caller that needs the whole SpaceBean must read it from its own
     * copy of the list.
     */
    @Override
    public Integer getItem(int position) {
        return idAt(position);
    }

    public Integer idAt(int position) {
        // An out-of-range position throws from List.get, and getItem inherits that.
        return items.get(position).getId();
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new GoodDetailMoreHolder(inflateItemView(R.layout.holder_good_detail_more, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        final GoodDetailMoreHolder goodHolder = (GoodDetailMoreHolder) holder;
        final SpaceBean space = items.get(position);

        // Only the first image URL of the listing is shown, and ImageUrls.firstImage picks it.
        ImageLoader.load(activity, ImageUrls.firstImage(space.getImgs()), goodHolder.goodImage);
        goodHolder.nameText.setText(space.getName());
        // The price is appended as is after the str_price_front2 prefix, with no formatting in
        // this adapter.
        goodHolder.priceText.setText(activity.getString(R.string.str_price_front2) + space.getPrice());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

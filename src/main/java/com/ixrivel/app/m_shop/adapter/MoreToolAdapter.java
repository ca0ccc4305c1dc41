/*
 * Shows tool listings as image, name and price rows. It uses the same holder_good_detail_more
 * layout and GoodDetailMoreHolder as the space and worker "more" adapters, and differs from them
 * only in the bean type. getItem returns the tool's id, not the ToolBean itself, so selection
 * handlers work with ids.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.ToolBean;
import com.ixrivel.app.m_shop.holder.GoodDetailMoreHolder;
import com.ixrivel.app.publics.ImageUrls;

import java.util.List;

public class MoreToolAdapter extends BaseRecylerViewAdapter<ToolBean, Integer> {

    public MoreToolAdapter(List<ToolBean> data, BaseActivity activity) {
        super(data, activity);
    }

    @Override
    public Integer getItem(int position) {
        // Callers get only the id. A caller that needs the whole ToolBean must read it from its
        // own copy of the list.
        return idAt(position);
    }

    public Integer idAt(int position) {
        // An out-of-range position throws from List.get.
        return items.get(position).getId();
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new GoodDetailMoreHolder(inflateItemView(R.layout.holder_good_detail_more, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        final GoodDetailMoreHolder goodHolder = (GoodDetailMoreHolder) holder;
        final ToolBean tool = items.get(position);

        // Only the first image URL of the tool is loaded, through ImageUrls.firstImage.
        ImageLoader.load(activity, ImageUrls.firstImage(tool.getImgs()), goodHolder.goodImage);
        goodHolder.nameText.setText(tool.getName());
        // The raw price follows the str_price_front2 prefix, the same prefix the other "more"
        // adapters use.
        goodHolder.priceText.setText(activity.getString(R.string.str_price_front2) + tool.getPrice());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

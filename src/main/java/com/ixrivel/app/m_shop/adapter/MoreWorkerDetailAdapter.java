/*
 * Shows worker listings in the same image, name and price card as the space and tool "more"
 * adapters. It reuses holder_good_detail_more and GoodDetailMoreHolder, so the three stay visually
 * identical. The list position indexes the items list directly, and getItem gives back the
 * worker's id, not the WorkerBean.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.WorkerBean;
import com.ixrivel.app.m_shop.holder.GoodDetailMoreHolder;
import com.ixrivel.app.publics.ImageUrls;

import java.util.List;

public class MoreWorkerDetailAdapter extends BaseRecylerViewAdapter<WorkerBean, Integer> {
    public MoreWorkerDetailAdapter(List<WorkerBean> data, BaseActivity activity) {
        super(data, activity);
    }

    @Override
    public Integer getItem(int position) {
        // Callers get only the id. A caller that needs the whole WorkerBean must read it from its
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
        final WorkerBean worker = items.get(position);

        // Only the worker's first image URL is shown, and ImageUrls.firstImage picks it.
        ImageLoader.load(activity, ImageUrls.firstImage(worker.getImgs()), goodHolder.goodImage);
        goodHolder.nameText.setText(worker.getName());
        // The price is appended unformatted after the str_price_front2 prefix.
        goodHolder.priceText.setText(activity.getString(R.string.str_price_front2) + worker.getPrice());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

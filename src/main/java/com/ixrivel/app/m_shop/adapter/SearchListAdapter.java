/*
 * Shows search results in the same holder_shop_pifa_second row layout as the wholesale goods list.
 * It builds rows with SearchListHolder, which receives the activity and fills its views from the
 * whole SearchBean. getItem returns the bean's getItemId value, while the shop adapters return
 * getId.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.SearchBean;
import com.ixrivel.app.m_shop.holder.SearchListHolder;

import java.util.List;

public class SearchListAdapter extends BaseRecylerViewAdapter<SearchBean, Integer> {
    public SearchListAdapter.NumberChangeListener numberChangeListener;

    @Override
    public Integer getItem(int position) {
        // Returns getItemId, not getId, so the value callers get depends on which id SearchBean
        // stores there.
        return idAt(position);
    }

    public SearchListAdapter(List<SearchBean> data, BaseActivity activity) {
        super(data, activity);
    }

    public Integer idAt(int position) {
        return items.get(position).getItemId();
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        // Uses the wholesale row layout but SearchListHolder, not ShopPifaSecondHolder.
        return new SearchListHolder(inflateItemView(R.layout.holder_shop_pifa_second, parent), activity);
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        final SearchListHolder searchHolder = (SearchListHolder) holder;
        final SearchBean combo = items.get(position);
        // All view filling happens in SearchListHolder.bind.
        searchHolder.bind(combo);
    }

    public void setOnNumberChangeListener(SearchListAdapter.NumberChangeListener listener) {
        this.numberChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface NumberChangeListener {
    }

}

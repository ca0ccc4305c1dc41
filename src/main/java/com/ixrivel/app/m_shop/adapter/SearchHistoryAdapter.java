/*
 * Shows past search keywords as rows of plain text in holder_search_history_holder. Unlike the
 * shop adapters, getItem returns the whole SearchHistoryBean, not an id, so callers get the entity
 * itself.
 */
package com.ixrivel.app.m_shop.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.SearchHistoryBean;
import com.ixrivel.app.m_shop.holder.SearchHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseRecylerViewAdapter<SearchHistoryBean, SearchHistoryBean> {
    @Override
    public SearchHistoryBean getItem(int position) {
        // Delegates to itemAt, so both give the same bean for a position.
        return itemAt(position);
    }

    public SearchHistoryAdapter(List<SearchHistoryBean> data, BaseActivity activity) {
        super(data, activity);
    }

    public SearchHistoryBean itemAt(int position) {
        // An out-of-range position throws from List.get.
        return items.get(position);
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new SearchHolder(inflateItemView(R.layout.holder_search_history_holder, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        final SearchHolder search = (SearchHolder) holder;
        final SearchHistoryBean shb = items.get(position);
        // Only the keyword is shown on the row.
        search.nameText.setText(shb.getKeyword());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Lists BoxItemBean rows with one layout type. Each row is handed to BoxPifaHolder together with
 * the current delete and check listeners. Selection is kept on the beans themselves, so it can be
 * read back or set by position from outside.
 */
package com.ixrivel.app.m_box.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.m_box.callback.BoxItemListener;
import com.ixrivel.app.m_box.callback.BoxNumListener;
import com.ixrivel.app.m_box.holder.BoxPifaHolder;

import java.util.ArrayList;
import java.util.List;

public class BoxPifaAdapter extends BaseRecylerViewAdapter<BoxItemBean, Object> {

    private BoxNumListener deleteListener;
    private BoxItemListener checkListener;

    public BoxPifaAdapter(List items, BaseActivity activity) {
        super(items, activity);
    }

    @Override
    public Object getItem(int postion) {
        return getPlaceholder(postion);
    }

    public Integer getPlaceholder(int postion){
        return null;
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int typeView) {
        return new BoxPifaHolder(inflateItemView(R.layout.holder_box_pifa, parent),activity);
    }

    @Override
    public void onBindItemView(BaseHolder holder, final int position) {
        BoxPifaHolder holder1=(BoxPifaHolder) holder;
        // The listeners are passed at bind time, so rows bound before a setter is called keep the
        // old listener until they are rebound.
        holder1.bind(items.get(position),deleteListener,checkListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemDeleteClickListener(BoxNumListener listener) {
        this.deleteListener=listener;
    }

    public void setOnItemCheckListener(BoxItemListener listener) {
        checkListener=listener;
    }

    /**
     * Returns a new list of the selected beans in adapter order. The result is empty when nothing
     * is selected.
     */
    public List<BoxItemBean> getSelectedItems() {

        List<BoxItemBean> selects=new ArrayList<>();

        for (BoxItemBean bean:items) {
            if (bean.isSelect()) {
                selects.add(bean);
            }
        }

        return selects;
    }

    /**
     * This changes only the bean's flag. No notify call follows, so a visible checkbox shows the
     * new state only after its row is rebound. An index outside the list throws.
     */
    public void setItemSelected(int postion,boolean isSelect) {
        items.get(postion).setSelect(isSelect);
    }
}

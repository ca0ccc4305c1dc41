/*
 * Adapts a list to a PagerAdapter. When the pager asks for a page, createItemView builds its view
 * fresh, the view is added to the container, and the view itself becomes the page key. That is why
 * isViewFromObject compares identity and destroyItem removes that same view.
 */
package com.ixrivel.app.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per item; subclasses build each page's view in createItemView.
 */
public abstract class AutoScrollViewPagerAdapter<T> extends PagerAdapter {

    /**
     * Held as given, so after changing the list the pager needs notifyDataSetChanged.
     */
    private List<T> items;

    public AutoScrollViewPagerAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View createItemView(ViewGroup parent, T item, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(container, items.get(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

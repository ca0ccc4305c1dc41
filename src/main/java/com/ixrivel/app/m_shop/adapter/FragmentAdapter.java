/*
 * Supplies ViewPager pages from a list of fragments. Because it extends FragmentStatePagerAdapter,
 * pages that leave the screen can be destroyed, with their state saved.
 */
package com.ixrivel.app.m_shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so changes the caller makes show after
        // notifyDataSetChanged.
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No caller sets titles; the pages then have none, as in the base adapter.
        return titles == null ? super.getPageTitle(position) : titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages, so
        // list changes always show, at the cost of recreating them.
        return POSITION_NONE;
    }
}

/*
 * Supplies a ViewPager with a fixed list of fragment pages and their tab titles. The page at
 * position i is fragments.get(i), and its title is titles[i].
 */
package com.ixrivel.app.m_order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderPageAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public OrderPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments. Otherwise a page without a title
        // throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, not titles.
        return fragments.size();
    }
}

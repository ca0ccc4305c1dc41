/*
 * Supplies titled fragment pages to a ViewPager. Because it extends FragmentPagerAdapter,
 * fragments already created stay in the FragmentManager when off screen. The page count comes from
 * the fragment list, and each title comes from the array at the same index.
 */
package com.ixrivel.app.m_shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainShopPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public MainShopPageAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
        // The fragments are copied into a new list, so later edits to the caller's list do not
        // change the pages.
        this.fragments = new ArrayList<>();
        this.fragments.addAll(fragments);
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as there are fragments, or this index goes out
        // of bounds.
        return titles[position];

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is then recreated on each notifyDataSetChanged.
        return POSITION_NONE;//告诉系统 数据已更新
    }
}

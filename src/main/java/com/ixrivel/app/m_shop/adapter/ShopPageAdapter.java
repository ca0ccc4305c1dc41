/*
 * Feeds a pager with a fixed list of fragments and matching tab titles. The page count follows the
 * fragment list, so titles needs at least as many entries, or getPageTitle throws
 * ArrayIndexOutOfBoundsException. As a FragmentStatePagerAdapter, it can destroy off-screen
 * fragments and restore them from saved state.
 */
package com.ixrivel.app.m_shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopPageAdapter extends FragmentStatePagerAdapter {
    private List<Fragment>	fragments;
    private String[]      titles;

    public ShopPageAdapter(FragmentManager manager, ArrayList<Fragment> fragments, String[] titles) {
        super(manager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

/*
 * Pages over a fixed list of fragments and pairs each page with the title at the same index. The
 * page count follows the fragment list, not the titles.
 */
package com.ixrivel.app.m_personal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectPageAdapter  extends FragmentStatePagerAdapter {

    private String[] titles;

    private List<Fragment> fragments;

    public CollectPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments,String[] titles) {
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
        // The titles array must have at least as many entries as there are fragments, or this
        // index throws.
        return titles[position];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

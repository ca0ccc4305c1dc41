/*
 * Supplies a ViewPager with a fixed list of fragments, one page per fragment, and a tab title for
 * each page.
 */
package com.ixrivel.app.m_box.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BoxPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public BoxPageAdapter(FragmentManager fm, ArrayList<Fragment> data, String[] title) {
        super(fm);
        titles=title;
        fragments=data;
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
        // With a single fragment, the title is the last entry of titles; for example, titles {A,
        // B} with one fragment gives B. Otherwise titles needs at least as many entries as there
        // are fragments.
        int l=fragments.size();
        if (l==1) {
            return titles[titles.length-1];
        }
        else {
            return titles[position];
        }
    }
}

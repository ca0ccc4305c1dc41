/*
 * Hosts the order screen as two swipeable tabs: unfinished orders at index 0 and finished orders
 * at index 1. After views are bound, initView sets the status-bar spacer height and builds both
 * page fragments. It then attaches them through OrderPageAdapter and links the TabLayout to the
 * ViewPager. showFinishedTab relies on that page order.
 */
package com.ixrivel.app.m_order.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.m_order.adapter.OrderPageAdapter;

import java.util.ArrayList;

/**
 * 订单主界面,包含已完成和未完成两种订单
 */

public class MainOrderFragment extends BaseV4Fragment {

    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.vg_content)
    ViewPager vgContent;
    @BindView(R.id.statusBar)
    View statusBar;

    @Override
    protected void initView() {
        // Sizes the spacer view to the host activity's status-bar height. The cast requires the
        // fragment to sit in a BaseActivity.
        statusBar.getLayoutParams().height = ((BaseActivity) getActivity()).getStatusBarHeight();

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new OrderNoFinishFragment());
        fragments.add(new OrderFinishFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        // The main_order_title array needs at least two entries, in the same order as the pages.
        OrderPageAdapter adapter = new OrderPageAdapter(getChildFragmentManager(), fragments, getResources().getStringArray(R.array.main_order_title));
        vgContent.setAdapter(adapter);
        // This runs after setAdapter so the tabs are created from the adapter's page titles.
        tabTitle.setupWithViewPager(vgContent);
    }

    /**
     * 跳转到已完成订单
     */
    public void showFinishedTab() {
        // Index 1 is the finished-orders page added in initView.
        vgContent.setCurrentItem(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_main_order;
    }
}

/*
 * Shows the user's favourites as four tabbed pages: goods, spaces, workers and tools. The
 * fragments and the title strings are handed to CollectPageAdapter. The TabLayout is then tied to
 * the ViewPager so tabs and swipes stay in step, and the back button closes the screen.
 */
package com.ixrivel.app.m_personal.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.m_personal.adapter.CollectPageAdapter;
import com.ixrivel.app.m_personal.fragment.CollectGoodFragment;
import com.ixrivel.app.m_personal.fragment.CollectSpaceFragment;
import com.ixrivel.app.m_personal.fragment.CollectToolFragment;
import com.ixrivel.app.m_personal.fragment.CollectWorkerFragment;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity  {    //我的--收藏界面



    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.vg_content)
    ViewPager vgContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);

        //一共四个收藏界面：收藏商品、收藏空间，收藏技师，收藏工具。
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order of these adds sets the page order and, through the ViewPager link below, the
        // tab order.
        fragments.add(new CollectGoodFragment());  //收藏商品
        fragments.add(new CollectSpaceFragment());   //收藏空间
        fragments.add(new CollectWorkerFragment());  //收藏技师
        fragments.add(new CollectToolFragment());  //收藏器械（工具）


        CollectPageAdapter adapter = new CollectPageAdapter(getSupportFragmentManager(), fragments, getResources().getStringArray(R.array.collect_title));
        vgContent.setAdapter( adapter );
        // setupWithViewPager builds the tabs from the adapter already set on the pager, so it must
        // run after setAdapter.
        tabTitle.setupWithViewPager( vgContent );

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}

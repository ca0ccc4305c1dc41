/*
 * Binds MainShopFragment's view fields to views found by id in the inflated layout, and routes
 * clicks on the search button and the page title to the fragment's onViewClicked. Each lookup is
 * required: a missing id or a view of the wrong type fails with an exception naming the field. The
 * two clickable views are kept here so unbind can remove their listeners after nulling every bound
 * field. Unbind may run only once.
 */
package com.ixrivel.app.m_shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.AutoScrollViewPager;

public class MainShopFragment_ViewBinding implements Unbinder {
  private MainShopFragment target;

  /**
   * Held only so unbind can clear the listener on the search button after the fragment's own field
   * is nulled.
   */
  private View viewBtnSearch;

  private View viewTvTextPage;

  @UiThread
  public MainShopFragment_ViewBinding(final MainShopFragment target, View source) {
    this.target = target;

    View view;
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", ViewPager.class);
    target.collasToolbar = Utils.findRequiredViewAsType(source, R.id.collas_toolbar, "field 'collasToolbar'", CollapsingToolbarLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The search button is bound as a field and as a click target; the debouncing listener drops
    // rapid repeat taps before they reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.autoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.auto_viewpager, "field 'autoScrollViewPager'", AutoScrollViewPager.class);
    // Bound the same way as the search button; both listeners pass the clicked view, and
    // onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_text_page, "field 'tvTextPage' and method 'onViewClicked'");
    target.tvTextPage = Utils.castView(view, R.id.tv_text_page, "field 'tvTextPage'", TextView.class);
    viewTvTextPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTopRight = Utils.findRequiredViewAsType(source, R.id.ll_top_right, "field 'llTopRight'", LinearLayout.class);
    target.llTopParent = Utils.findRequiredViewAsType(source, R.id.ll_top_parent, "field 'llTopParent'", LinearLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainShopFragment target = this.target;
    // A second unbind throws, since the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTitle = null;
    target.appbar = null;
    target.vgContent = null;
    target.collasToolbar = null;
    target.mainContent = null;
    target.statusBar = null;
    target.btnSearch = null;
    target.autoScrollViewPager = null;
    target.tvTextPage = null;
    target.llTopRight = null;
    target.llTopParent = null;
    target.txtLocation = null;
    target.llLocation = null;

    // Removes the click listeners, so the views no longer call back into the fragment after
    // unbind.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewTvTextPage.setOnClickListener(null);
    viewTvTextPage = null;
  }
}

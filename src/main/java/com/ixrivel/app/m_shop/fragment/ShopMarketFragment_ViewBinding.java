/*
 * Wires a ShopMarketFragment's tab strip and pager fields to views found under a given root, and
 * clears them again on unbind. The constructor must run before unbind, and unbind can succeed only
 * once per binding.
 */
package com.ixrivel.app.m_shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class ShopMarketFragment_ViewBinding implements Unbinder {
  private ShopMarketFragment fragment;

  @UiThread
  public ShopMarketFragment_ViewBinding(ShopMarketFragment fragment, View source) {
    this.fragment = fragment;
    fragment.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    fragment.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMarketFragment fragment = this.fragment;
    // A second unbind fails here, because the first one already nulled the stored fragment.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.tabTitle = null;
    fragment.vgContent = null;
  }
}

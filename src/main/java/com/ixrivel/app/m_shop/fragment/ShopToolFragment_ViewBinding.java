/*
 * Sets a ShopToolFragment's tab strip and pager fields from the views with those ids under the
 * given root. On unbind it clears both fields and its own fragment reference. A missing view makes
 * the constructor throw.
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

public class ShopToolFragment_ViewBinding implements Unbinder {
  private ShopToolFragment fragment;

  @UiThread
  public ShopToolFragment_ViewBinding(ShopToolFragment fragment, View source) {
    this.fragment = fragment;
    fragment.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    fragment.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopToolFragment fragment = this.fragment;
    // The stored fragment is null after the first unbind, so calling unbind again throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.tabTitle = null;
    fragment.vgContent = null;
  }
}

/*
 * Connects MainOrderFragment's three view fields to views in its layout and releases them again.
 * The constructor looks up each view by id in the given root and assigns it to the target's field.
 * unbind nulls those fields so the fragment no longer holds its views.
 */
package com.ixrivel.app.m_order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class MainOrderFragment_ViewBinding implements Unbinder {
  private MainOrderFragment target;

  @UiThread
  public MainOrderFragment_ViewBinding(MainOrderFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view has another type.
    // The quoted field name appears in that error message.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", ViewPager.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainOrderFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means any later access to the views in the fragment gives null.
    target.tabTitle = null;
    target.vgContent = null;
    target.statusBar = null;
  }
}

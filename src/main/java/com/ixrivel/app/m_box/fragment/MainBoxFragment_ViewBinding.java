/*
 * Looks up MainBoxFragment's tab bar, pager, status bar spacer and finish button by id and stores
 * them in the fragment. No click is bound here, because the fragment sets the finish button's
 * listener itself. unbind nulls the four fields once.
 */
package com.ixrivel.app.m_box.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class MainBoxFragment_ViewBinding implements Unbinder {
  private MainBoxFragment target;

  @UiThread
  public MainBoxFragment_ViewBinding(MainBoxFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the layout lacks the id or the view is of
    // another class.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", ViewPager.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBoxFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTitle = null;
    target.vgContent = null;
    target.statusBar = null;
    target.btnFinish = null;
  }
}

/*
 * Wires MainActivity's views for ButterKnife. It looks up the pager, the four tab buttons and the
 * bottom bar by id and stores them in the activity's fields. Each button gets a debouncing click
 * listener that forwards to onViewClicked. unbind clears the fields and detaches the listeners; a
 * second unbind throws.
 */
package com.ixrivel.app.publics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These button references are kept only so unbind can remove the click listeners it attached.
   */
  private View btnShopView;
  private View btnBoxView;
  private View btnOrderView;
  private View btnPersonaView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", NoScrollViewPager.class);
    View view;
    // findRequiredView throws if the id is missing; castView then checks the type. The message
    // names both the field and the click method for that error.
    view = Utils.findRequiredView(source, R.id.btn_shop, "field 'btnShop' and method 'onViewClicked'");
    target.btnShop = Utils.castView(view, R.id.btn_shop, "field 'btnShop'", TextView.class);
    btnShopView = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_box, "field 'btnBox' and method 'onViewClicked'");
    target.btnBox = Utils.castView(view, R.id.btn_box, "field 'btnBox'", TextView.class);
    btnBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", TextView.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_persona, "field 'btnPersona' and method 'onViewClicked'");
    target.btnPersona = Utils.castView(view, R.id.btn_persona, "field 'btnPersona'", TextView.class);
    btnPersonaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgContent = null;
    target.btnShop = null;
    target.btnBox = null;
    target.btnOrder = null;
    target.btnPersona = null;
    target.llBottom = null;

    // The listeners are removed so the buttons stop calling into the activity after unbind.
    btnShopView.setOnClickListener(null);
    btnShopView = null;
    btnBoxView.setOnClickListener(null);
    btnBoxView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnPersonaView.setOnClickListener(null);
    btnPersonaView = null;
  }
}

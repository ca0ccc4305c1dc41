/*
 * Attaches the views of the tool detail layout to ToolDetailActivity's fields and routes the three
 * button clicks to its onViewClicked. The fields are package-visible, so this class in the same
 * package assigns them directly. Every lookup goes through ButterKnife's Utils, which throws if an
 * id is missing or the type does not match. unbind reverses the work once: it nulls the fields and
 * detaches the three listeners.
 */
package com.ixrivel.app.m_shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.AddLinearLayout;
import com.ixrivel.app.widget.AutoScrollViewPager;

public class ToolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private ToolDetailActivity target;

  /**
   * Kept only for unbind to remove its listener. The finish and box views below are kept the same
   * way.
   */
  private View btnAddshopcarView;

  private View btnFinishView;

  private View btnBoxView;

  @UiThread
  public ToolDetailActivity_ViewBinding(ToolDetailActivity target, View source) {
    this.target = target;

    View view;
    target.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", AutoScrollViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNormaPrice = Utils.findRequiredViewAsType(source, R.id.tv_norma_price, "field 'tvNormaPrice'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvMonthSal = Utils.findRequiredViewAsType(source, R.id.tv_month_sal, "field 'tvMonthSal'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ckCollect = Utils.findRequiredViewAsType(source, R.id.ck_collect, "field 'ckCollect'", CheckBox.class);
    // btn_addshopcar is needed both as the btnAddshopcar field and as a click target, so it is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_addshopcar, "field 'btnAddshopcar' and method 'onViewClicked'");
    target.btnAddshopcar = Utils.castView(view, R.id.btn_addshopcar, "field 'btnAddshopcar'", TextView.class);
    btnAddshopcarView = view;
    // Rapid repeated taps are coalesced, so a double tap on add-to-box sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // layoutAdd is a custom widget type. The cast fails here if the layout puts a different view
    // under this id.
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", AddLinearLayout.class);
    // Only a listener is bound here; the activity has no field for btn_finish.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_box, "method 'onViewClicked'");
    btnBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolDetailActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgContent = null;
    target.tvName = null;
    target.tvNormaPrice = null;
    target.tvNowPrice = null;
    target.tvMonthSal = null;
    target.tvInfo = null;
    target.recycler = null;
    target.ckCollect = null;
    target.btnAddshopcar = null;
    target.llBottom = null;
    target.layoutAdd = null;

    // The listeners hold the activity through their captured target, so they are cleared along
    // with the stored views.
    btnAddshopcarView.setOnClickListener(null);
    btnAddshopcarView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnBoxView.setOnClickListener(null);
    btnBoxView = null;
  }
}

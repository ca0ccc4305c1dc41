/*
 * Connects WorkerDetailActivity's @BindView fields and its onViewClicked handler to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up each view by id. It fails
 * if a view is missing or of the wrong type. The three buttons get debouncing click listeners that
 * all call onViewClicked, which then switches on the view id. unbind clears every field and
 * listener and can succeed only once.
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
import com.ixrivel.app.widget.AutoScrollViewPager;

public class WorkerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private WorkerDetailActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View viewAddShopcar;

  private View viewFinish;

  private View viewBox;

  @UiThread
  public WorkerDetailActivity_ViewBinding(final WorkerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is another type; the quoted text names
    // the field in that error.
    target.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", AutoScrollViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ckCollect = Utils.findRequiredViewAsType(source, R.id.ck_collect, "field 'ckCollect'", CheckBox.class);
    target.llChangeCount = Utils.findRequiredViewAsType(source, R.id.ll_change_count, "field 'llChangeCount'", LinearLayout.class);
    // The add button is both a field and a click target. It is found once as a View, then cast to
    // TextView, then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_addshopcar, "field 'btnAddshopcar' and method 'onViewClicked'");
    target.btnAddshopcar = Utils.castView(view, R.id.btn_addshopcar, "field 'btnAddshopcar'", TextView.class);
    viewAddShopcar = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The finish and box buttons only receive clicks, so no field is set for them.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_box, "method 'onViewClicked'");
    viewBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgContent = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvGrade = null;
    target.tvInfo = null;
    target.recycler = null;
    target.ckCollect = null;
    target.llChangeCount = null;
    target.btnAddshopcar = null;
    target.llBottom = null;

    // Removing the listeners stops the views from holding on to the activity.
    viewAddShopcar.setOnClickListener(null);
    viewAddShopcar = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewBox.setOnClickListener(null);
    viewBox = null;
  }
}

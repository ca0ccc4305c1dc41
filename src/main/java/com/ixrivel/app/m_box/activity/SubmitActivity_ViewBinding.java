/*
 * Binds SubmitActivity's view fields to views found in the source view and sends clicks on the
 * address text, the submit button and the time row to the activity's onViewClicked. The
 * constructor does all lookups and listener wiring in one pass. unbind later clears the fields and
 * detaches the listeners. Each instance binds one target and can be unbound once.
 */
package com.ixrivel.app.m_box.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.ixrivel.app.widget.NoScrollRecyclerView;

public class SubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that have already
   * been released.
   */
  private SubmitActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View tvAddressView;
  private View btnSubmitView;
  private View llTimeView;

  @UiThread
  public SubmitActivity_ViewBinding(final SubmitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is absent
    // from source, so the layout must contain every bound id.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // tv_address is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click is
    // released, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views share onViewClicked, which receives the clicked view so it can
        // tell them apart.
        target.onViewClicked(clickedView);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.recyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'recyclerGood'", NoScrollRecyclerView.class);
    target.recyclerSpace = Utils.findRequiredViewAsType(source, R.id.recycler_space, "field 'recyclerSpace'", NoScrollRecyclerView.class);
    target.recyclerWorker = Utils.findRequiredViewAsType(source, R.id.recycler_worker, "field 'recyclerWorker'", NoScrollRecyclerView.class);
    target.recyclerTool = Utils.findRequiredViewAsType(source, R.id.recycler_tool, "field 'recyclerTool'", NoScrollRecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ll_time has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitActivity target = this.target;
    // A second unbind fails here instead of silently running again on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editPhone = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.editRemark = null;
    target.recyclerGood = null;
    target.recyclerSpace = null;
    target.recyclerWorker = null;
    target.recyclerTool = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;

    // The listeners are removed so the views no longer keep the anonymous listeners, which hold
    // the activity.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}

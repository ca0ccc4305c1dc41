/*
 * Connects SubmitActivity2's annotated view fields to the views of its layout and routes
 * submit-button clicks to onViewClicked. The constructor looks up each required view by id inside
 * the source view and casts it to the field's type, then attaches a debouncing click listener to
 * the submit button. unbind reverses this by clearing every field and the listener, and it may run
 * only once.
 */
package com.ixrivel.app.m_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.ixrivel.app.widget.NoScrollRecyclerView;

public class SubmitActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the guard against a second unbind.
   */
  private SubmitActivity2 target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View submitView;

  @UiThread
  public SubmitActivity2_ViewBinding(final SubmitActivity2 target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // layout or the view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.recyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'recyclerGood'", NoScrollRecyclerView.class);
    target.recyclerSpace = Utils.findRequiredViewAsType(source, R.id.recycler_space, "field 'recyclerSpace'", NoScrollRecyclerView.class);
    target.recyclerWorker = Utils.findRequiredViewAsType(source, R.id.recycler_worker, "field 'recyclerWorker'", NoScrollRecyclerView.class);
    target.recyclerTool = Utils.findRequiredViewAsType(source, R.id.recycler_tool, "field 'recyclerTool'", NoScrollRecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // btn_submit is looked up once and serves both the field and the click method, which is why
    // its description names both.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap calls onViewClicked only once.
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
    SubmitActivity2 target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the guard above holds even if clearing the fields fails
    // partway.
    this.target = null;

    target.titleBar = null;
    target.editPhone = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.llTime = null;
    target.editRemark = null;
    target.recyclerGood = null;
    target.recyclerSpace = null;
    target.recyclerWorker = null;
    target.recyclerTool = null;
    target.tvTotalPrice = null;
    target.btnSubmit = null;

    // Removing the listener drops its reference to the activity, so the view no longer routes
    // clicks into it.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Connects OrderDetailActivity's annotated view fields to the views in its inflated layout and
 * disconnects them again. The constructor finds each view by id under the given root, casts it to
 * the field's type and stores it on the activity. unbind drops its own target reference first and
 * then nulls every view field, so the activity keeps no view references afterwards.
 */
package com.ixrivel.app.m_shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.ixrivel.app.widget.NoScrollRecyclerView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // only appears in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.recyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'recyclerGood'", NoScrollRecyclerView.class);
    target.recyclerSpace = Utils.findRequiredViewAsType(source, R.id.recycler_space, "field 'recyclerSpace'", NoScrollRecyclerView.class);
    target.recyclerWorker = Utils.findRequiredViewAsType(source, R.id.recycler_worker, "field 'recyclerWorker'", NoScrollRecyclerView.class);
    target.recyclerTool = Utils.findRequiredViewAsType(source, R.id.recycler_tool, "field 'recyclerTool'", NoScrollRecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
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
  }
}

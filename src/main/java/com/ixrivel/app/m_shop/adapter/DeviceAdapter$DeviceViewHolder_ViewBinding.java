/*
 * Sets DeviceViewHolder's three text fields from the views in a row layout, and clears them again
 * in unbind.
 */
package com.ixrivel.app.m_shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class DeviceAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private DeviceAdapter.DeviceViewHolder target;

  @UiThread
  public DeviceAdapter$DeviceViewHolder_ViewBinding(DeviceAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds another view type there.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdapter.DeviceViewHolder target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtNum = null;
    target.txtBalance = null;
  }
}

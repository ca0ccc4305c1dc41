/*
 * Assigns ReturnBackActivity's annotated fields, among them the address row, the time row and the
 * confirm button that receive click listeners, from the views under a given root, and clears them
 * again on unbind. Every lookup is required, so a layout missing any of these ids fails at
 * construction rather than leaving a null field to fail later.
 */
package com.ixrivel.app.m_shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.MyCustomTitleBar;

public class ReturnBackActivity_ViewBinding implements Unbinder {
  private ReturnBackActivity target;

  @UiThread
  public ReturnBackActivity_ViewBinding(ReturnBackActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    target.unTxtContact = Utils.findRequiredViewAsType(source, R.id.un_txt_contact, "field 'unTxtContact'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    // The cast means the layout element with this id must be a RecyclerView or a subclass of it.
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, which makes any later unbind
    // call throw.
    this.target = null;

    target.titleBar = null;
    target.unTxtContact = null;
    target.editPhone = null;
    target.txtAddress = null;
    target.rlAddress = null;
    target.txtTime = null;
    target.rlTime = null;
    target.rvDevice = null;
    target.txtPrice = null;
    target.btnConfirm = null;
  }
}

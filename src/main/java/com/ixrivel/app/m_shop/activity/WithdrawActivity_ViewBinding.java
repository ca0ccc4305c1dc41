/*
 * Binds the withdrawal form's title bar, balance label, three input fields and confirm button by
 * id into WithdrawActivity's fields. unbind nulls the same fields, which lets the activity drop
 * its references to the view tree. The confirm click is not bound here; the activity sets its own
 * listener in onCreate.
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

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // If any id is missing or its view has another type, Utils throws at bind time and names the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editBalance = Utils.findRequiredViewAsType(source, R.id.edit_balance, "field 'editBalance'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, because this binding attached no listeners.
    target.titleBar = null;
    target.txtTotal = null;
    target.editAccount = null;
    target.editName = null;
    target.editBalance = null;
    target.btnConfirm = null;
  }
}

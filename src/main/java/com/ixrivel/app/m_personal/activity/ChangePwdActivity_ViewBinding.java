/*
 * Binds ChangePwdActivity's title bar and its old and new password fields, and clears those three
 * fields in unbind; no listeners are attached here.
 */
package com.ixrivel.app.m_personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.MyCustomTitleBar;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, so the layout must
    // define all three.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    target.ediPwdOld = Utils.findRequiredViewAsType(source, R.id.edi_pwd_old, "field 'ediPwdOld'", EditText.class);
    target.ediPwdNew = Utils.findRequiredViewAsType(source, R.id.edi_pwd_new, "field 'ediPwdNew'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ediPwdOld = null;
    target.ediPwdNew = null;
  }
}

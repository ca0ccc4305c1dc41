/*
 * Wires a LoginVerificationActivity's views from a source hierarchy into its fields and routes
 * clicks on the send and confirm buttons to its onViewClicked. The constructor does every lookup
 * and listener setup at once; unbind reverses it and may run only once.
 */
package com.ixrivel.app.m_personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.MyCustomTitleBar;

public class LoginVerificationActivity_ViewBinding implements Unbinder {
  private LoginVerificationActivity target;

  /**
   * Kept so unbind can detach this button's listener after the activity's own field has been
   * nulled.
   */
  private View viewBtnVerification;

  private View viewBtnConfirom;

  @UiThread
  public LoginVerificationActivity_ViewBinding(final LoginVerificationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from source or the view has another type, so a
    // layout mismatch fails at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_verification, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_verification, "field 'btnSend'", TextView.class);
    viewBtnVerification = view;
    // Debounced so quick repeated taps do not each reach onViewClicked; both buttons share that
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editVerification = Utils.findRequiredViewAsType(source, R.id.edit_verification, "field 'editVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirom, "field 'btnConfirom' and method 'onViewClicked'");
    target.btnConfirom = Utils.castView(view, R.id.btn_confirom, "field 'btnConfirom'", TextView.class);
    viewBtnConfirom = view;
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
    LoginVerificationActivity target = this.target;
    // Because target is nulled just below, a second call fails here instead of touching already
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnSend = null;
    target.chronometer = null;
    target.editPhone = null;
    target.editVerification = null;
    target.btnConfirom = null;

    viewBtnVerification.setOnClickListener(null);
    viewBtnVerification = null;
    viewBtnConfirom.setOnClickListener(null);
    viewBtnConfirom = null;
  }
}

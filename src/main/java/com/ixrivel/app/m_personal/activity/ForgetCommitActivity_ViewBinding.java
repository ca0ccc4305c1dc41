/*
 * Binds ForgetCommitActivity's title bar, two password fields, next button and chronometer from
 * the root view, and sends next-button clicks to the activity's no-argument onViewClicked. unbind
 * nulls every bound field and detaches the listener. A second call throws because target is
 * already null.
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

public class ForgetCommitActivity_ViewBinding implements Unbinder {
  private ForgetCommitActivity target;

  /**
   * Only the next button needs a saved view reference, since it is the only one with a listener to
   * remove.
   */
  private View btnNextView;

  @UiThread
  public ForgetCommitActivity_ViewBinding(final ForgetCommitActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    target.editPwd1 = Utils.findRequiredViewAsType(source, R.id.edit_pwd1, "field 'editPwd1'", EditText.class);
    target.editPwd2 = Utils.findRequiredViewAsType(source, R.id.edit_pwd2, "field 'editPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument onViewClicked is called and the clicked view is not forwarded, because
        // only one button is bound to it.
        target.onViewClicked();
      }
    });
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editPwd1 = null;
    target.editPwd2 = null;
    target.btnNext = null;
    target.chronometer = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

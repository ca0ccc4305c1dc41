/*
 * Assigns ChangeNicknameActivity's three bound fields from an inflated layout and clears them in
 * unbind. No click handlers are bound here, because the activity attaches its title-bar listeners
 * itself.
 */
package com.ixrivel.app.m_personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.MyCustomTitleBar;

public class ChangeNicknameActivity_ViewBinding implements Unbinder {
  private ChangeNicknameActivity target;

  @UiThread
  public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    target.ediNickname = Utils.findRequiredViewAsType(source, R.id.edi_nickname, "field 'ediNickname'", EditText.class);
    target.activityChangeUid = Utils.findRequiredViewAsType(source, R.id.activity_change_uid, "field 'activityChangeUid'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNicknameActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ediNickname = null;
    target.activityChangeUid = null;
  }
}

/*
 * Connects AddressAddActivity's bound fields and its onViewClicked handler to the views of an
 * inflated layout, and disconnects them in unbind. The constructor finds each required view by id
 * and assigns it to the activity field. It keeps the two clickable views so their listeners can be
 * removed later. unbind works once; a second call throws.
 */
package com.ixrivel.app.m_personal.activity;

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

public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  /**
   * Kept only so unbind can clear the click listeners; the activity's own fields are nulled
   * separately.
   */
  private View confirmView;
  private View addressView;

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // One lookup serves both the field and the click handler, and the description names both in
    // the exception raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_confirom, "field 'btnConfirom' and method 'onViewClicked'");
    target.btnConfirom = Utils.castView(view, R.id.btn_confirom, "field 'btnConfirom'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap on confirm
    // does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "field 'btnAddress' and method 'onViewClicked'");
    target.btnAddress = Utils.castView(view, R.id.btn_address, "field 'btnAddress'", TextView.class);
    addressView = view;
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
    AddressAddActivity target = this.target;
    // Nulling target first makes a repeated unbind fail at once instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editName = null;
    target.editAddress = null;
    target.editPhone = null;
    target.btnConfirom = null;
    target.btnAddress = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}

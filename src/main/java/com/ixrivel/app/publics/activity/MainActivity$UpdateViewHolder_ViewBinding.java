/*
 * Connects MainActivity's update-dialog holder to its layout for ButterKnife.
 * ButterKnife.bind(holder, view) locates this class by name, looks up the four dialog views by id
 * and stores them in the holder's fields. unbind clears those fields once.
 */
package com.ixrivel.app.publics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class MainActivity$UpdateViewHolder_ViewBinding implements Unbinder {
  private MainActivity.UpdateViewHolder holder;

  @UiThread
  public MainActivity$UpdateViewHolder_ViewBinding(MainActivity.UpdateViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view has a
    // different type; the quoted field name appears in that error.
    holder.txtChangeLogs = Utils.findRequiredViewAsType(source, R.id.txt_changeLogs, "field 'txtChangeLogs'", TextView.class);
    holder.barProgress = Utils.findRequiredViewAsType(source, R.id.bar_progress, "field 'barProgress'", ProgressBar.class);
    holder.txtSpeed = Utils.findRequiredViewAsType(source, R.id.txt_speed, "field 'txtSpeed'", TextView.class);
    holder.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.UpdateViewHolder holder = this.holder;
    // A second unbind throws, because the holder reference is cleared on the first.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.txtChangeLogs = null;
    holder.barProgress = null;
    holder.txtSpeed = null;
    holder.btnConfirm = null;
  }
}

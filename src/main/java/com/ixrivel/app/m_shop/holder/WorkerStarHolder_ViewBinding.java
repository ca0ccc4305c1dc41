/*
 * Assigns and clears WorkerStarHolder's tvName: the constructor fills it from the source view, and
 * unbind releases it again.
 */
package com.ixrivel.app.m_shop.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class WorkerStarHolder_ViewBinding implements Unbinder {
  private WorkerStarHolder target;

  @UiThread
  public WorkerStarHolder_ViewBinding(WorkerStarHolder target, View source) {
    this.target = target;

    // Throws if tv_name is missing or is not a TextView, so a mismatched layout fails at bind
    // time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerStarHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}

/*
 * Butter Knife view binding for CollectBaseFragment. The constructor fills recycler from the
 * inflated view, and unbind clears both recycler and the target, so the binding can be undone
 * exactly once.
 */
package com.ixrivel.app.m_personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class CollectBaseFragment_ViewBinding implements Unbinder {
  private CollectBaseFragment target;

  @UiThread
  public CollectBaseFragment_ViewBinding(CollectBaseFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectBaseFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}

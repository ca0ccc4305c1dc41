/*
 * Looks up BoxPifaFragment's recycler, total label and confirm button by id and stores them in the
 * fragment. A confirm click calls onViewClicked through a debouncing listener. unbind clears the
 * three fields and removes that listener, and it throws if it is called a second time.
 */
package com.ixrivel.app.m_box.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class BoxPifaFragment_ViewBinding implements Unbinder {
  private BoxPifaFragment target;

  /**
   * Kept so that unbind can detach the listener from this exact view.
   */
  private View viewBtnConfirom;

  @UiThread
  public BoxPifaFragment_ViewBinding(final BoxPifaFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_allAmount, "field 'tvAllAmount'", TextView.class);
    // The description string is the text used in the exception thrown when the view is not found.
    view = Utils.findRequiredView(source, R.id.btn_confirom, "field 'btnConfirom' and method 'onViewClicked'");
    target.btnConfirom = Utils.castView(view, R.id.btn_confirom, "field 'btnConfirom'", TextView.class);
    viewBtnConfirom = view;
    // Quick repeated taps are debounced, so the submit screen opens once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxPifaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.recycler = null;
    target.tvAllAmount = null;
    target.btnConfirom = null;

    viewBtnConfirom.setOnClickListener(null);
    viewBtnConfirom = null;
  }
}

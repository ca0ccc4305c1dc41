/*
 * Looks up BoxBoxFragment's recycler, submit button and total label by id in the inflated view and
 * stores them in the fragment's fields. Clicks on the submit button go to onViewClicked through a
 * debouncing listener. unbind nulls those fields and detaches the listener, and it may run only
 * once per binding.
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

public class BoxBoxFragment_ViewBinding implements Unbinder {
  private BoxBoxFragment target;

  /**
   * Held so that unbind can remove the click listener from the same button it was set on.
   */
  private View viewBtnSubmit;

  @UiThread
  public BoxBoxFragment_ViewBinding(final BoxBoxFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw IllegalStateException when the id is missing from the layout or
    // the view has the wrong class.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    viewBtnSubmit = view;
    // DebouncingOnClickListener drops a second click that comes too soon after the first, so one
    // tap does not open SubmitActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_allAmount, "field 'tvAllAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxBoxFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.btnSubmit = null;
    target.tvAllAmount = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

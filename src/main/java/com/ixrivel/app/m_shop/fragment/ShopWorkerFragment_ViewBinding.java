/*
 * Points ShopWorkerFragment's five view fields at the views with matching ids in the given root,
 * and sends clicks on the select button to onViewClicked. The button view is kept so that unbind
 * can remove its listener after the fields are cleared.
 */
package com.ixrivel.app.m_shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class ShopWorkerFragment_ViewBinding implements Unbinder {
  private ShopWorkerFragment target;

  private View selectSpaceView;

  @UiThread
  public ShopWorkerFragment_ViewBinding(final ShopWorkerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_select_space, "field 'btnSelectSpace' and method 'onViewClicked'");
    target.btnSelectSpace = Utils.castView(view, R.id.btn_select_space, "field 'btnSelectSpace'", ImageView.class);
    selectSpaceView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after another, so
    // quick repeat taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llSelectedSpace = Utils.findRequiredViewAsType(source, R.id.ll_selected_space, "field 'llSelectedSpace'", LinearLayout.class);
    target.tvSelectStar = Utils.findRequiredViewAsType(source, R.id.tv_select_star, "field 'tvSelectStar'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopWorkerFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelectSpace = null;
    target.recycler = null;
    target.llSelectedSpace = null;
    target.tvSelectStar = null;
    target.swipe = null;

    // Removing the listener also drops the anonymous listener's reference to the fragment.
    selectSpaceView.setOnClickListener(null);
    selectSpaceView = null;
  }
}

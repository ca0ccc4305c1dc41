/*
 * Points ShopToolSecondFragment's recycler and swipe fields at the views with those ids in the
 * given root, and clears them again on unbind. Each lookup requires the view to exist and to have
 * the expected type.
 */
package com.ixrivel.app.m_shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class ShopToolSecondFragment_ViewBinding implements Unbinder {
  private ShopToolSecondFragment target;

  @UiThread
  public ShopToolSecondFragment_ViewBinding(ShopToolSecondFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopToolSecondFragment target = this.target;
    // A second unbind throws; target is set to null first, so any later call sees the cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipe = null;
  }
}

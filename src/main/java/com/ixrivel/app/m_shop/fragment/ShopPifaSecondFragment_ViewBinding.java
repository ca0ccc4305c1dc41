/*
 * Attaches a ShopPifaSecondFragment's list and refresh-layout fields to the views with matching
 * ids under the given root. Unbind later clears those fields and the stored fragment, so the views
 * are no longer referenced.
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

public class ShopPifaSecondFragment_ViewBinding implements Unbinder {
  private ShopPifaSecondFragment fragment;

  @UiThread
  public ShopPifaSecondFragment_ViewBinding(ShopPifaSecondFragment fragment, View source) {
    this.fragment = fragment;
    fragment.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    fragment.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPifaSecondFragment fragment = this.fragment;
    // Only the first unbind succeeds; it nulls the stored fragment, so a second call throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.recycler = null;
    fragment.swipe = null;
  }
}

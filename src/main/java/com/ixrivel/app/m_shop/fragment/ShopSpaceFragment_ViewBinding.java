/*
 * Binds five views of a ShopSpaceFragment by id and routes taps on the select-space icon to
 * onViewClicked. The icon view is kept in clickView so that unbind can detach its click listener
 * after clearing the fragment fields. Unbind throws if it is called a second time.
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

public class ShopSpaceFragment_ViewBinding implements Unbinder {
  private ShopSpaceFragment fragment;

  private View clickView;

  @UiThread
  public ShopSpaceFragment_ViewBinding(final ShopSpaceFragment fragment, View source) {
    this.fragment = fragment;
    View view;
    // The icon is looked up once as a plain View and then cast, so the same object serves as both
    // the field and the click target.
    view = Utils.findRequiredView(source, R.id.btn_select_space, "field 'btnSelectSpace' and method 'onViewClicked'");
    fragment.btnSelectSpace = Utils.castView(view, R.id.btn_select_space, "field 'btnSelectSpace'", ImageView.class);
    clickView = view;
    // DebouncingOnClickListener ignores taps that arrive straight after a handled one, so a quick
    // double tap opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked();
      }
    });
    fragment.llSelectedSpace = Utils.findRequiredViewAsType(source, R.id.ll_selected_space, "field 'llSelectedSpace'", LinearLayout.class);
    fragment.tvSelectSpace = Utils.findRequiredViewAsType(source, R.id.tv_select_space, "field 'tvSelectSpace'", TextView.class);
    fragment.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    fragment.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSpaceFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.btnSelectSpace = null;
    fragment.llSelectedSpace = null;
    fragment.tvSelectSpace = null;
    fragment.swipe = null;
    fragment.recycler = null;

    // Removing the listener ends the view's hold on the anonymous listener, which captured the
    // fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

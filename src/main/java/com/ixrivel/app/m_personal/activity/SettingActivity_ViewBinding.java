/*
 * Binds a SettingActivity's title bar, version text and two button views from a source view,
 * sending clicks on the clear-cache and logout buttons to its onViewClicked. Required lookups make
 * the constructor throw on a missing id or wrong view type. unbind nulls the fields and detaches
 * both listeners, and throws if run twice.
 */
package com.ixrivel.app.m_personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.MyCustomTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Separate references to the two clickable views, used only to remove their listeners in unbind.
   */
  private View viewBtnClearCache;

  private View viewBtnLogout;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_cache, "field 'btnClearCache' and method 'onViewClicked'");
    target.btnClearCache = Utils.castView(view, R.id.btn_clear_cache, "field 'btnClearCache'", TextView.class);
    viewBtnClearCache = view;
    // Both buttons get the same debounced listener and handler, which picks the action from the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    viewBtnLogout = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind fails at the guard above.
    this.target = null;

    target.titleBar = null;
    target.btnClearCache = null;
    target.tvVersion = null;
    target.btnLogout = null;

    viewBtnClearCache.setOnClickListener(null);
    viewBtnClearCache = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}

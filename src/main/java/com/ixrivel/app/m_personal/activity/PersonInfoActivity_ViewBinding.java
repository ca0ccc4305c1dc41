/*
 * Binds a PersonInfoActivity's title bar, text views and three clickable rows from a source view,
 * routing clicks on the nickname, phone and password rows to its single onViewClicked handler.
 * Every lookup is required, so a layout missing any id or using another view type fails in the
 * constructor. unbind nulls the activity's fields, detaches the three listeners and can run only
 * once.
 */
package com.ixrivel.app.m_personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.MyCustomTitleBar;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * The three row views are held here, apart from the activity's fields, so their listeners can
   * still be removed in unbind.
   */
  private View viewBtnNickname;

  private View viewBtnPhone;

  private View viewBtnPwd;

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyCustomTitleBar.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_nickname, "field 'btnId' and method 'onViewClicked'");
    target.btnId = Utils.castView(view, R.id.btn_nickname, "field 'btnId'", LinearLayout.class);
    viewBtnNickname = view;
    // Debounced so quick repeated taps do not each start a navigation; the handler tells the rows
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", LinearLayout.class);
    viewBtnPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pwd, "field 'btnPwd' and method 'onViewClicked'");
    target.btnPwd = Utils.castView(view, R.id.btn_pwd, "field 'btnPwd'", LinearLayout.class);
    viewBtnPwd = view;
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
    PersonInfoActivity target = this.target;
    // A second call throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvNickName = null;
    target.btnId = null;
    target.tvPhone = null;
    target.btnPhone = null;
    target.btnPwd = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference, so
    // the views no longer point back at the activity.
    viewBtnNickname.setOnClickListener(null);
    viewBtnNickname = null;
    viewBtnPhone.setOnClickListener(null);
    viewBtnPhone = null;
    viewBtnPwd.setOnClickListener(null);
    viewBtnPwd = null;
  }
}

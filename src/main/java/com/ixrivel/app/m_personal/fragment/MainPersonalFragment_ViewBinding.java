/*
 * Wires the personal-page fragment to its layout using ButterKnife types. The constructor looks up
 * thirteen views in the source view and stores them in the fragment's fields. It gives ten of them
 * a click listener that forwards to the fragment's single onViewClicked handler. Those ten views
 * are also kept in this object's own fields so that unbind can detach their listeners later. The
 * constructor runs on the UI thread once the layout exists, and unbind is meant to be called once,
 * when the fragment's views go away; a second call throws.
 */
package com.ixrivel.app.m_personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class MainPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to detect a
   * repeated call.
   */
  private MainPersonalFragment target;

  /**
   * The clickable views are held here as well as in the fragment, because unbind nulls the
   * fragment's fields first and still needs these references to remove the listeners.
   */
  private View viewBtnSetting;

  private View viewIvHead;

  private View viewBtnLogin;

  private View viewRlAccount;

  private View viewRlMsg;

  private View viewRlFavour;

  private View viewRlAddress;

  private View viewRlProfile;

  private View viewRlDeviceBack;

  private View viewRlContact;

  @UiThread
  public MainPersonalFragment_ViewBinding(final MainPersonalFragment target, View source) {
    this.target = target;

    View view;
    // statusBar stays a plain View with no cast and no listener; the quoted text names the field
    // in the error raised if the id is missing from the layout.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Each clickable view is found once as a plain View, then cast to its widget type for the
    // fragment's field, and the uncast View is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onViewClicked'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    viewBtnSetting = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled. Every listener passes the clicked view to the same onViewClicked, so that method
    // receives v and must branch on which view it got.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlTop and tvStatus are only looked up and cast, with no click handling, so unbind has no
    // listener to clear for them.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'onViewClicked'");
    target.rlAccount = Utils.castView(view, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    viewRlAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    viewRlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_favour, "field 'rlFavour' and method 'onViewClicked'");
    target.rlFavour = Utils.castView(view, R.id.rl_favour, "field 'rlFavour'", RelativeLayout.class);
    viewRlFavour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile, "field 'rlProfile' and method 'onViewClicked'");
    target.rlProfile = Utils.castView(view, R.id.rl_profile, "field 'rlProfile'", RelativeLayout.class);
    viewRlProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_back, "field 'rlDeviceBack' and method 'onViewClicked'");
    target.rlDeviceBack = Utils.castView(view, R.id.rl_device_back, "field 'rlDeviceBack'", RelativeLayout.class);
    viewRlDeviceBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onViewClicked'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    viewRlContact = view;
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
    // Reading target into a local first lets the null check catch a second unbind while the local
    // still gives access to the fragment's fields below.
    MainPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from keeping the old view tree
    // reachable after its views are gone.
    target.statusBar = null;
    target.btnSetting = null;
    target.rlTop = null;
    target.ivHead = null;
    target.btnLogin = null;
    target.tvStatus = null;
    target.rlAccount = null;
    target.rlMsg = null;
    target.rlFavour = null;
    target.rlAddress = null;
    target.rlProfile = null;
    target.rlDeviceBack = null;
    target.rlContact = null;

    // The anonymous listeners capture target, so removing them ends each view's hold on the
    // fragment before this object drops its own view references.
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewRlAccount.setOnClickListener(null);
    viewRlAccount = null;
    viewRlMsg.setOnClickListener(null);
    viewRlMsg = null;
    viewRlFavour.setOnClickListener(null);
    viewRlFavour = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlProfile.setOnClickListener(null);
    viewRlProfile = null;
    viewRlDeviceBack.setOnClickListener(null);
    viewRlDeviceBack = null;
    viewRlContact.setOnClickListener(null);
    viewRlContact = null;
  }
}

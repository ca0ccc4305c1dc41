/*
 * Binds the views of a space detail screen into fields of its activity and sends clicks on three
 * buttons to the activity's onViewClicked. The constructor finds each view by id under the given
 * root and casts it to the field's type. ButterKnife's Utils throws if a view is missing or has
 * the wrong type, so a layout change shows up at bind time rather than later as a null field. The
 * three clicked views are kept so that unbind can detach their listeners. unbind may run once;
 * after it, every bound field on the activity is null.
 */
package com.ixrivel.app.m_shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.ixrivel.app.R;
import com.ixrivel.app.widget.AutoScrollViewPager;
import com.ixrivel.app.widget.MapContainer;

public class SpaceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind clears this reference, and that is how a second unbind call
   * is detected.
   */
  private SpaceDetailActivity target;

  /**
   * Held only so unbind can remove the click listener. btnFinishView and btnBoxView are held for
   * the same reason.
   */
  private View btnAddshopcarView;

  private View btnFinishView;

  private View btnBoxView;

  @UiThread
  public SpaceDetailActivity_ViewBinding(SpaceDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the exception message if the id is absent from the
    // layout or the view has another type.
    target.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", AutoScrollViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // This view is both a field and a click source. It is fetched once as a plain View, cast for
    // the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_addshopcar, "field 'btnAddshopcar' and method 'onViewClicked'");
    target.btnAddshopcar = Utils.castView(view, R.id.btn_addshopcar, "field 'btnAddshopcar'", TextView.class);
    btnAddshopcarView = view;
    // The debouncing listener lets a quick double tap reach onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ckCollect = Utils.findRequiredViewAsType(source, R.id.ck_collect, "field 'ckCollect'", CheckBox.class);
    // No field is bound for this button, only its click, so the view is reachable only through
    // btnFinishView.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_box, "method 'onViewClicked'");
    btnBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceDetailActivity target = this.target;
    // Reading target and then nulling it makes unbind one-shot. A repeat call throws here instead
    // of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgContent = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvArea = null;
    target.tvInfo = null;
    target.tvPhone = null;
    target.mMapView = null;
    target.mapContainer = null;
    target.recycler = null;
    target.scrollView = null;
    target.btnAddshopcar = null;
    target.llBottom = null;
    target.ckCollect = null;

    // Each anonymous listener captured target, so removing it stops the views from keeping the
    // activity reachable.
    btnAddshopcarView.setOnClickListener(null);
    btnAddshopcarView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnBoxView.setOnClickListener(null);
    btnBoxView = null;
  }
}

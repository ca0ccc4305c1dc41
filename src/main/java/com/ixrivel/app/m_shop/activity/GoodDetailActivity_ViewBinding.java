/*
 * Connects GoodDetailActivity's bound fields and its onViewClicked handler to the inflated views
 * under source. Each required lookup throws if the id is absent or the view has another type. The
 * three clickable views (add-cart, box and finish) are kept in fields so unbind can detach their
 * listeners. unbind also nulls every bound field and the target, so a second call throws
 * IllegalStateException.
 */
package com.ixrivel.app.m_shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivel.app.R;
import com.ixrivel.app.widget.AddLinearLayout;
import com.ixrivel.app.widget.AutoScrollViewPager;
import com.ixrivel.app.widget.PointImageView;

public class GoodDetailActivity_ViewBinding implements Unbinder {
    private GoodDetailActivity target;

    /**
     * Kept only so unbind can remove this view's click listener. All three clickable views forward
     * to onViewClicked.
     */
    private View addCartView;
    private View boxView;
    private View finishView;

    @UiThread
    public GoodDetailActivity_ViewBinding(GoodDetailActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNormaPrice = Utils.findRequiredViewAsType(source, R.id.tv_norma_price, "field 'tvNormaPrice'", TextView.class);
        target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", AddLinearLayout.class);
        // findRequiredView followed by castView lets one view serve as both the bound field and
        // the click source. The description names both, and it appears in the error raised if the
        // view is missing.
        View view = Utils.findRequiredView(source, R.id.btn_addshopcar, "field 'btnAddshopcar' and method 'onViewClicked'");
        target.btnAddshopcar = Utils.castView(view, R.id.btn_addshopcar, "field 'btnAddshopcar'", TextView.class);
        addCartView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, so a quick double tap reaches onViewClicked only
        // once. The guard is shared by all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(clickedView);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        target.tvStorageMethod = Utils.findRequiredViewAsType(source, R.id.tv_storageMethod, "field 'tvStorageMethod'", TextView.class);
        target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.checkCollect = Utils.findRequiredViewAsType(source, R.id.ck_collect, "field 'checkCollect'", CheckBox.class);
        target.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", AutoScrollViewPager.class);
        target.rvModel = Utils.findRequiredViewAsType(source, R.id.rvModel, "field 'rvModel'", RecyclerView.class);
        // The local view is reused for each clickable lookup, and its value is saved to its own
        // field before being reassigned.
        view = Utils.findRequiredView(source, R.id.btn_box, "field 'btnBox' and method 'onViewClicked'");
        target.btnBox = Utils.castView(view, R.id.btn_box, "field 'btnBox'", PointImageView.class);
        boxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", ImageView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.shoppingCartLayout = Utils.findRequiredViewAsType(source, R.id.shopping_cart_layout, "field 'shoppingCartLayout'", RelativeLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
        target.txtCartNum = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total_num, "field 'txtCartNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodDetailActivity target = this.target;
        // Clearing target up front makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvNormaPrice = null;
        target.tvNowPrice = null;
        target.recycler = null;
        target.layoutAdd = null;
        target.btnAddshopcar = null;
        target.tvAddress = null;
        target.tvSpec = null;
        target.tvStorageMethod = null;
        target.tvSaleNum = null;
        target.tvInfo = null;
        target.checkCollect = null;
        target.vgContent = null;
        target.rvModel = null;
        target.btnBox = null;
        target.btnFinish = null;
        target.shoppingCartLayout = null;
        target.rootView = null;
        target.txtCartNum = null;

        // The listeners capture target, so removing them stops these views from holding the
        // activity after unbinding.
        addCartView.setOnClickListener(null);
        addCartView = null;
        boxView.setOnClickListener(null);
        boxView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}

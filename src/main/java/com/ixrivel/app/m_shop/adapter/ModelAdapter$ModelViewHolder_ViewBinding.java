/*
 * Sets ModelViewHolder's six fields from the views in a goods-model row: price, name, original
 * price, and the remove button, count and add button of the counter. unbind clears the fields
 * again and can succeed only once.
 */
package com.ixrivel.app.m_shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class ModelAdapter$ModelViewHolder_ViewBinding implements Unbinder {
  private ModelAdapter.ModelViewHolder target;

  @UiThread
  public ModelAdapter$ModelViewHolder_ViewBinding(ModelAdapter.ModelViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPriceDelete = Utils.findRequiredViewAsType(source, R.id.txt_price_delete, "field 'txtPriceDelete'", TextView.class);
    // The remove and add controls must be ImageViews and the count a TextView, or the typed lookup
    // throws.
    target.rightDishRemove = Utils.findRequiredViewAsType(source, R.id.right_dish_remove, "field 'rightDishRemove'", ImageView.class);
    target.rightDishAccount = Utils.findRequiredViewAsType(source, R.id.right_dish_account, "field 'rightDishAccount'", TextView.class);
    target.rightDishAdd = Utils.findRequiredViewAsType(source, R.id.right_dish_add, "field 'rightDishAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelAdapter.ModelViewHolder target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrice = null;
    target.txtName = null;
    target.txtPriceDelete = null;
    target.rightDishRemove = null;
    target.rightDishAccount = null;
    target.rightDishAdd = null;
  }
}

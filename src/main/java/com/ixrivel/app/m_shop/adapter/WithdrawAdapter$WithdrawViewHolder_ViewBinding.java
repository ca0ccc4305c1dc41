/*
 * Connects the four text views of a withdrawal-record row to WithdrawViewHolder's fields by id
 * when the holder is built, and clears them on unbind. Each lookup fails at once if its id is
 * missing from the inflated row or the view is not a TextView. The ids in item_withdraw_record and
 * the holder's annotations must therefore match.
 */
package com.ixrivel.app.m_shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class WithdrawAdapter$WithdrawViewHolder_ViewBinding implements Unbinder {
    private WithdrawAdapter.WithdrawViewHolder target;

    @UiThread
    public WithdrawAdapter$WithdrawViewHolder_ViewBinding(WithdrawAdapter.WithdrawViewHolder target, View source) {
        this.target = target;

        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
        target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawAdapter.WithdrawViewHolder target = this.target;
        // Because target is read and then nulled, a repeated unbind throws IllegalStateException
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the holder's references to the row's views.
        target.txtDesc = null;
        target.txtTime = null;
        target.txtBalance = null;
        target.txtAccount = null;
    }
}

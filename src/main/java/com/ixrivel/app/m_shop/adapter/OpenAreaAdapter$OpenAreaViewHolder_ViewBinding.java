/*
 * Connects OpenAreaViewHolder's txtName field to the txt_name view of the inflated row when the
 * holder is built, and clears it again on unbind. The lookup fails at once if the row has no
 * txt_name view or that view is not a TextView.
 */
package com.ixrivel.app.m_shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivel.app.R;

public class OpenAreaAdapter$OpenAreaViewHolder_ViewBinding implements Unbinder {
    private OpenAreaAdapter.OpenAreaViewHolder target;

    @UiThread
    public OpenAreaAdapter$OpenAreaViewHolder_ViewBinding(OpenAreaAdapter.OpenAreaViewHolder target, View source) {
        this.target = target;

        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenAreaAdapter.OpenAreaViewHolder target = this.target;
        // Because target is read and then nulled, a second unbind throws instead of clearing the
        // field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
    }
}

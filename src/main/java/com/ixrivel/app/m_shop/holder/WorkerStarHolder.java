/*
 * Holds one row's name text view; the constructor calls ButterKnife.bind, which uses
 * WorkerStarHolder_ViewBinding to assign tvName from the item view.
 */
package com.ixrivel.app.m_shop.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseHolder;

public class WorkerStarHolder extends BaseHolder {
    @BindView(R.id.tv_name)
    public TextView tvName;

    public WorkerStarHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

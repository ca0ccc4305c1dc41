package com.ixrivel.app.m_box.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseHolder;

public class BoxExpandHolder extends BaseHolder {

    public LinearLayout itemContent;
    public TextView expandType;
    public TextView expandName;

    public BoxExpandHolder(View itemView) {
        super(itemView);
        itemContent = (LinearLayout) findView(R.id.item_content);
        expandType = (TextView) findView(R.id.tv_expand_type);
        expandName = (TextView) findView(R.id.tv_expand_name);
    }
}

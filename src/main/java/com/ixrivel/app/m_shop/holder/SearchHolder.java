/*
 * Holds the single name text view of one row, looked up once by id when the holder is built.
 */
package com.ixrivel.app.m_shop.holder;

import android.view.View;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseHolder;

public class SearchHolder extends BaseHolder {
	public TextView nameText;
	
	public SearchHolder(View itemView) {
		super(itemView);
		nameText = (TextView) findView(R.id.tv_name);
	}
}

/*
 * Keeps one row's name text view, found by id at construction, for callers to fill directly.
 */
package com.ixrivel.app.m_shop.holder;

import android.view.View;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseHolder;

public class SpaceSelectCityHolder extends BaseHolder {
	public TextView nameText;
	
	public SpaceSelectCityHolder(View itemView) {
		super(itemView);
		nameText = (TextView) findView(R.id.tv_name);
	}
}

/*
 * Caches the icon, name, description, price and btn_in text views of one row, each looked up by id
 * once in the constructor; binding and click handling are left to callers through the public
 * fields.
 */
package com.ixrivel.app.m_shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseHolder;

public class ShopSpaceHolder extends BaseHolder {
	public ImageView iconImage;
	public TextView nameText;
	public TextView descText;
	public TextView priceText;
	public TextView enterButton;


	public ShopSpaceHolder(View itemView) {
		super(itemView);
		iconImage = (ImageView) findView(R.id.iv_icon);
		nameText = (TextView) findView(R.id.tv_name);
		descText = (TextView) findView(R.id.tv_desc);
		priceText = (TextView) findView(R.id.tv_price);
		enterButton = (TextView) findView(R.id.btn_in);
	}
}

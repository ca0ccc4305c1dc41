/*
 * Holds the image, name and price views of one item row, each looked up by id once at
 * construction; callers fill the public fields directly.
 */
package com.ixrivel.app.m_shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseHolder;

public class GoodDetailMoreHolder extends BaseHolder {
    public ImageView goodImage;
    public TextView nameText;
    public TextView priceText;

    public GoodDetailMoreHolder(View itemView) {
        super(itemView);
        goodImage = (ImageView) findView(R.id.iv_good);
        nameText = (TextView) findView(R.id.tv_name);
        priceText = (TextView) findView(R.id.tv_price);
    }
}

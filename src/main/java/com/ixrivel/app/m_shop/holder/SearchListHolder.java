/*
 * Shows one search result row: the constructor finds the image, name, price and add-control views,
 * and bind fills them from a SearchBean, loading only the first of its comma-separated images.
 */
package com.ixrivel.app.m_shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.entity.SearchBean;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.widget.AddLinearLayout;

public class SearchListHolder extends BaseHolder {
	private BaseActivity activity;
	public ImageView goodImage;
	public TextView nameText;
	public TextView priceNow;
	public TextView priceOriginal;
	public AddLinearLayout addLayout;

	public SearchListHolder(View itemView, BaseActivity activity) {
		super(itemView);
		this.activity = activity;
		goodImage = (ImageView) findView(R.id.iv_good);
		nameText = (TextView) findView(R.id.tv_name);
		priceNow = (TextView) findView(R.id.tv_price_now);
		addLayout = (AddLinearLayout) findView(R.id.layout_add);
		priceOriginal = (TextView) findView(R.id.tv_price_original);
	}

	public void bind(SearchBean bean) {
		// The add control is hidden in every search row bound here.
		addLayout.setVisibility(View.GONE);
		ImageLoader.loadImage(activity, ImageUrls.firstImage(bean.getImgs()), goodImage);
		nameText.setText(bean.getName());
		priceOriginal.setText("原价 :¥" + bean.getDisplayPrice());
		double price = bean.getPrice();
		// The double is concatenated as it is, so a price of 12 appears with a trailing ".0" after
		// the label, as "12.0".
		priceNow.setText("价格 :¥" + price);
	}
}

/*
 * Binds one second-level shop row either to a GoodBean or to a ToolBean, using the same image,
 * name, price and quantity views for both. Each bind replaces the quantity control's change
 * listener, so counts are reported for the item bound last. A quantity change goes to the
 * adapter's listener only when the activity reports a logged-in user; otherwise a not-logged-in
 * toast is shown and the control is reset.
 */
package com.ixrivel.app.m_shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.entity.GoodBean;
import com.ixrivel.app.entity.ToolBean;
import com.ixrivel.app.m_shop.adapter.ShopSecondPifaAdapter;
import com.ixrivel.app.m_shop.adapter.ShopSecondToolAdapter;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.widget.AddLinearLayout;

public class ShopPifaSecondHolder extends BaseHolder {
	private BaseActivity activity;
    public ImageView goodImage;
    public TextView nameText;
    public TextView priceNow;
    public TextView priceOriginal;
    public AddLinearLayout addLayout;
    public ShopPifaSecondHolder(View itemView,BaseActivity activity) {
        super(itemView);
		this.activity = activity;
        goodImage = (ImageView) findView(R.id.iv_good);
        nameText = (TextView) findView(R.id.tv_name);
        priceNow = (TextView) findView(R.id.tv_price_now);
        addLayout = (AddLinearLayout) findView(R.id.layout_add);
        priceOriginal = (TextView) findView(R.id.tv_price_original);
    }

    public void bindGood(GoodBean good, ShopSecondPifaAdapter.PifaNumberChangeListener listener) {
        ImageLoader.loadImage(activity, ImageUrls.firstImage(good.getImgs()), goodImage);
        nameText.setText(good.getName());
        priceOriginal.setText("原价 :¥"+good.getDisplayPrice());
        // A wholesale flag of 1 selects the wholesale price and any other value selects the normal
        // price; for example, flag 1 with a wholesale price of 8.5 shows 8.5 after the label.
        double price = good.getWholesale()==1?good.getWholesalePrice():good.getPrice();
        priceNow.setText("价格 :¥"+price);
        addLayout.setNum(good.getNum());
		addLayout.hide();
        // The anonymous listener captures this good, so each later bind has to install its own
        // listener, or changes would still report this good's id.
        addLayout.setChangeListener(new AddLinearLayout.ChangeListener() {
            @Override
            public void onIncrease(int num) {
				if(!activity.isLoggedIn()){
					activity.showToast(activity.getString(R.string.str_not_login));
					addLayout.reset();
				}else {
					if (listener != null) {
						// Forwards the new count together with the good's id and wholesale flag;
						// with a null listener the change is dropped.
						listener.onPifaNumberChange(num, good.getId(), good.getWholesale());
					}
				}
            }

            @Override
            public void onDecrease(int num) {
				if(!activity.isLoggedIn()){
					activity.showToast(activity.getString(R.string.str_not_login));
					addLayout.reset();
				}else {
					if (listener != null) {
						listener.onPifaNumberChange(num, good.getId(), good.getWholesale());
					}
				}
            }
        });
    }

    public void bindTool(ToolBean tool, ShopSecondToolAdapter.ToolNumberChangeListener listener) {
        ImageLoader.loadImage(activity, ImageUrls.firstImage(tool.getImgs()), goodImage);
        nameText.setText(tool.getName());
        // Set to empty so that text from a good previously bound to this row does not stay
        // visible.
        priceOriginal.setText("");
        addLayout.setNum(tool.getNum());
        // Tools show a label string followed by the raw price, with no wholesale choice.
        priceNow.setText(activity.getString(R.string.str_price_pressing) + tool.getPrice());
        addLayout.setChangeListener(new AddLinearLayout.ChangeListener() {
            @Override
            public void onIncrease(int num) {
				if(!activity.isLoggedIn()){
					activity.showToast(activity.getString(R.string.str_not_login));
					addLayout.reset();
				}else {
					if (listener != null) {
						listener.onToolNumberChange(num, tool.getId());
					}
				}
            }

            @Override
            public void onDecrease(int num) {
				if(!activity.isLoggedIn()){
					activity.showToast(activity.getString(R.string.str_not_login));
					addLayout.reset();
				}else {
					if (listener != null) {
						listener.onToolNumberChange(num, tool.getId());
					}
				}
            }
        });
    }
}

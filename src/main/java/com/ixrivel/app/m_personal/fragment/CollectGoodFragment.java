/*
 * Favourite goods page. It loads from the ingredients collection URL, parses the body as
 * GoodListBean, tags rows with type code 1, and shows the name, the price and the first image.
 */
package com.ixrivel.app.m_personal.fragment;

import com.ixrivel.app.R;
import com.ixrivel.app.entity.GoodBean;
import com.ixrivel.app.entity.GoodListBean;
import com.ixrivel.app.m_personal.holder.CollectHolder;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.util.JsonHelper;

import java.util.List;

public class CollectGoodFragment extends CollectBaseFragment<List<GoodBean>,GoodBean> {
    @Override
    protected List<GoodBean> parseResponse(String response) {
        // The parsed GoodListBean is returned as the List<GoodBean> itself, so the JSON maps
        // straight onto that list type.
        return parseGoodList(response);
    }

    protected GoodListBean parseGoodList(String content){
        return JsonHelper.getInstance().fromJson(content,GoodListBean.class);
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getInstance().collectionsIngredientsUrl;
    }

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected void bindItem(CollectHolder holder, GoodBean goodBean) {
        holder.nameView.setText(goodBean.getName());
        // The label is a prefix string, then the raw price, then a suffix string. For example, a
        // price of 12 shows as prefix + "12" + suffix.
        holder.priceView.setText(activity.getString(R.string.str_holder_box_pifa_price_one)
                +goodBean.getPrice()+activity.getString(R.string.str_price_zh));
        ImageLoader.loadImage(activity, ImageUrls.firstImage(goodBean.getImgs()),holder.iconView);
    }

    @Override
    protected Integer getItemId(GoodBean goodBean) {
        return goodBean.getId();
    }

    @Override
    protected Integer getWholesale(GoodBean goodBean) {
        // Among the four pages, only goods pass the bean's own wholesale value on to the row
        // click.
        return goodBean.getWholesale();
    }


}

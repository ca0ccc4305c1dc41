/*
 * Favourite tools page. It loads from the devices collection URL, parses the body as ToolListBean,
 * tags rows with type code 2, and shows the name, the price and the first image.
 */
package com.ixrivel.app.m_personal.fragment;

import com.ixrivel.app.R;
import com.ixrivel.app.entity.ToolBean;
import com.ixrivel.app.entity.ToolListBean;
import com.ixrivel.app.m_personal.holder.CollectHolder;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.util.JsonHelper;

import java.util.List;

public class CollectToolFragment extends CollectBaseFragment<List<ToolBean>,ToolBean> {
    @Override
    protected List<ToolBean> parseResponse(String response) {
        // The parsed ToolListBean is returned as the List<ToolBean> itself, so the JSON maps
        // straight onto that list type.
        return parseToolList(response);
    }

    protected ToolListBean parseToolList(String content){
        return JsonHelper.getInstance().fromJson(content,ToolListBean.class);
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getInstance().collectionsDevicesUrl;
    }

    @Override
    protected int getType() {
        // Type code 2 goes into every delete request and row click from this page.
        return 2;
    }

    @Override
    protected void bindItem(CollectHolder holder, ToolBean toolBean) {
        holder.nameView.setText(toolBean.getName());
        // The label is a prefix string, then the raw price, then a suffix string.
        holder.priceView.setText(activity.getString(R.string.str_price_front)
                +toolBean.getPrice()+activity.getString(R.string.str_price_zh));
        ImageLoader.loadImage(activity, ImageUrls.firstImage(toolBean.getImgs()),holder.iconView);
    }

    @Override
    protected Integer getItemId(ToolBean toolBean) {
        return toolBean.getId();
    }

    @Override
    protected Integer getWholesale(ToolBean toolBean) {
        // Tools carry no wholesale value, so rows always pass 0 to the click handler.
        return 0;
    }


}

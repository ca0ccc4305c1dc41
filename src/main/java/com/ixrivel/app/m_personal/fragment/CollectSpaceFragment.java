/*
 * Favourite places page. It loads from the places collection URL, parses the body as
 * SpaceListBean, tags rows with type code 0, and shows the name, the price and the first image.
 */
package com.ixrivel.app.m_personal.fragment;

import com.ixrivel.app.R;
import com.ixrivel.app.entity.SpaceBean;
import com.ixrivel.app.entity.SpaceListBean;
import com.ixrivel.app.m_personal.holder.CollectHolder;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.util.JsonHelper;

import java.util.List;

public class CollectSpaceFragment extends CollectBaseFragment<List<SpaceBean>,SpaceBean> {
    @Override
    protected List<SpaceBean> parseResponse(String response) {
        // The parsed SpaceListBean is returned as the List<SpaceBean> itself, so the JSON maps
        // straight onto that list type.
        return parseSpaceList(response);
    }

    protected SpaceListBean parseSpaceList(String content){
        return JsonHelper.getInstance().fromJson(content,SpaceListBean.class);
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getInstance().collectionsPlacesUrl;
    }

    @Override
    protected int getType() {
        // Type code 0 goes into every delete request and row click from this page.
        return 0;
    }

    @Override
    protected void bindItem(CollectHolder holder, SpaceBean spaceBean) {
        holder.nameView.setText(spaceBean.getName());
        // The label is a prefix string, then the raw price, then a suffix string.
        holder.priceView.setText(activity.getString(R.string.str_holder_box_pifa_price_long)
                +spaceBean.getPrice()+activity.getString(R.string.str_price_zh));
        ImageLoader.loadImage(activity, ImageUrls.firstImage(spaceBean.getImgs()),holder.iconView);
    }

    @Override
    protected Integer getItemId(SpaceBean spaceBean) {
        return spaceBean.getId();
    }

    @Override
    protected Integer getWholesale(SpaceBean spaceBean) {
        // Places carry no wholesale value, so rows always pass 0 to the click handler.
        return 0;
    }


}

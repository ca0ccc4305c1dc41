/*
 * Favourite workers page. It loads from the cooks collection URL, parses the body as
 * WorkerListBean, tags rows with type code 3, and shows the name, the price and the first image.
 */
package com.ixrivel.app.m_personal.fragment;

import com.ixrivel.app.R;
import com.ixrivel.app.entity.WorkerBean;
import com.ixrivel.app.entity.WorkerListBean;
import com.ixrivel.app.m_personal.holder.CollectHolder;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.util.JsonHelper;

import java.util.List;

public class CollectWorkerFragment extends CollectBaseFragment<List<WorkerBean>,WorkerBean> {
    @Override
    protected List<WorkerBean> parseResponse(String response) {
        // The parsed WorkerListBean is returned as the List<WorkerBean> itself, so the JSON maps
        // straight onto that list type.
        return parseWorkerList(response);
    }

    protected WorkerListBean parseWorkerList(String content){
        return JsonHelper.getInstance().fromJson(content,WorkerListBean.class);
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getInstance().collectionsCooksUrl;
    }

    @Override
    protected int getType() {
        // Type code 3 goes into every delete request and row click from this page.
        return 3;
    }

    @Override
    protected void bindItem(CollectHolder holder, WorkerBean workerBean) {
        holder.nameView.setText(workerBean.getName());
        // The label is a prefix string, then the raw price, then a suffix string.
        holder.priceView.setText(activity.getString(R.string.str_holder_box_pifa_price_prepare)
                +workerBean.getPrice()+activity.getString(R.string.str_price_zh));
        ImageLoader.loadImage(activity, ImageUrls.firstImage(workerBean.getImgs()),holder.iconView);
    }

    @Override
    protected Integer getItemId(WorkerBean workerBean) {
        return workerBean.getId();
    }

    @Override
    protected Integer getWholesale(WorkerBean workerBean) {
        // Workers carry no wholesale value, so rows always pass 0 to the click handler.
        return 0;
    }


}

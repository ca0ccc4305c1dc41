/*
 * Loads one venue's detail and its recommendations for the SpaceDetailActivity it is given, and
 * posts a cart entry for that venue. load must run first: it stores the activity, and the detail
 * response stores the space whose id addToCart sends. The two requests run independently, so the
 * recommendations may arrive before the detail.
 */
package com.ixrivel.app.m_shop.picker;

import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.entity.SpaceBean;
import com.ixrivel.app.entity.SpaceListBean;
import com.ixrivel.app.m_shop.activity.SpaceDetailActivity;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;

/**
 * spacedetail
 */
public class SpaceDetailPresenter {
    private SpaceDetailActivity activity;
    /**
     * Set only when the detail response has a body; addToCart reads its id, so it must not be
     * called before that.
     */
    private SpaceBean space;
    public void load(String id, BaseActivity baseActivity) {
        // The cast requires the caller to be a SpaceDetailActivity; all results go back to it.
        activity = (SpaceDetailActivity) baseActivity;
        loadSpace(id);
        loadRecommend(id);
    }

    /**
     * 加载更多推荐
     */
    private void loadRecommend(String id) {
        com.lzy.okgo.OkGo.<SpaceListBean>get(ApiUrls.getInstance().placesUrl + id + "/rec")
                .params(ApiParams.uidParams(activity.getUserId()), true)
                .execute(new JsonCallback<SpaceListBean>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<SpaceListBean> response) {
                        // A missing or empty list leaves the recommendation area unchanged.
                        if (response.body() != null && response.body().size() > 0) {
                            activity.showRecommendList(response.body());
                        }
                    }
                });
    }

    private void loadSpace(String id) {
        com.lzy.okgo.OkGo.<SpaceBean>get(ApiUrls.getInstance().placesUrl + id)
                .params(ApiParams.uidParams(activity.getUserId()), true)
                .execute(new ProgressDialogCallback<SpaceBean>(activity) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<SpaceBean> response) {
                        if (response.body() != null) {
                            space = response.body();
                            activity.showSpaceDetail(response.body());
                        }
                    }

                    @Override
                    protected void onResultFailed(Result result) {
                        super.onResultFailed(result);
                    }
                });
    }

    /**
     * date is the epoch milliseconds of the chosen day and timeRange the slot value 1 or 2;
     * userCount may be null and goes to orderParams as given.
     */
    public void addToCart(long date, int timeRange, String userCount) {
        com.lzy.okgo.OkGo.<BoxItemBean>post(ApiUrls.getInstance().cartsPlacesUrl)
                .params(ApiParams.orderParams(activity.getUserId(), space.getId(), timeRange, date, userCount), true)
                .execute(new ProgressDialogCallback<BoxItemBean>(activity) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BoxItemBean> response) {
                        // On success only the add-to-cart control is disabled; the response body
                        // is not read.
                        activity.disableAddToCart();
                    }

                    @Override
                    protected void onResultFailed(Result result) {
                        super.onResultFailed(result);
                        // The server message is shown after the base handling runs.
                        activity.showToast(result.getMsg());
                    }
                });
    }
}

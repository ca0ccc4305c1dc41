/*
 * Backs WorkerDetailActivity. load keeps the activity and starts two GET requests with the user
 * id: the worker detail, under a progress dialog, and the related workers. The loaded worker is
 * stored in a field, because addToCart later posts its id together with the chosen date and half
 * day. If the answer code is 0 the activity turns off its add button; otherwise the server's
 * message is shown as a toast.
 */
package com.ixrivel.app.m_shop.picker;

import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.entity.WorkerBean;
import com.ixrivel.app.entity.WorkerListBean;
import com.ixrivel.app.m_shop.activity.WorkerDetailActivity;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Loads a worker's detail and the related workers, and books the worker into the box, for
 * WorkerDetailActivity.
 */
public class WorkerDetailPresenter {
    private WorkerDetailActivity activity;
    /**
     * Stays null until the detail request succeeds.
     */
    private WorkerBean worker;

    /**
     * baseActivity must be a WorkerDetailActivity; the cast throws otherwise. The two requests run
     * in parallel.
     */
    public void load(String id, BaseActivity baseActivity) {
        activity = (WorkerDetailActivity) baseActivity;
        // The addresses put a "/" between cooksUrl and the id.
        OkGo.<WorkerBean>get(ApiUrls.getInstance().cooksUrl + "/" + id)
                .params(ApiParams.uidParams(activity.getUserId()), true)
                .execute(new ProgressDialogCallback<WorkerBean>(activity) {
                    @Override
                    public void onSuccess(Response<WorkerBean> response) {
                        if (response.body() != null) {
                            // Kept for addToCart, which reads its id.
                            worker = response.body();
                            activity.bindWorker(worker);
                        }
                    }
                });
        OkGo.<WorkerListBean>get(ApiUrls.getInstance().cooksUrl + "/" + id + "/rec")
                .params(ApiParams.uidParams(activity.getUserId()), true)
                .execute(new JsonCallback<WorkerListBean>() {
                    @Override
                    public void onSuccess(Response<WorkerListBean> response) {
                        // A null or empty list never reaches updateList, so the related section
                        // keeps its previous content.
                        if (response.body() != null && response.body().size() > 0) {
                            activity.updateList(response.body());
                        }
                    }
                });
    }

    /**
     * Books one worker for the chosen day and half day (1 morning, 2 afternoon). Valid only after
     * the detail has loaded.
     */
    public void addToCart(long date, int timeRange) {
        // Both activity and worker come from load, so a call before the detail has arrived throws
        // NullPointerException on worker.
        OkGo.<BoxItemBean>post(ApiUrls.getInstance().cartsCooksUrl)
                .params(ApiParams.orderParams(activity.getUserId(), worker.getId(), timeRange, date, "1"), true)
                .execute(new ProgressDialogCallback<BoxItemBean>(activity) {
                    @Override
                    public void onSuccess(Response<BoxItemBean> response) {
                        // A failure answer carries a non-zero code and its message.
                        if (response.body().getCode() == 0) {
                            // This runs only for code 0.
                            activity.disableAddToCart();
                        } else {
                            activity.showToast(response.body().getMsg());
                        }
                    }
                });
    }
}

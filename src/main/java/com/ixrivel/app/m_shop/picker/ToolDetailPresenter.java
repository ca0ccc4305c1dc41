/*
 * Backs ToolDetailActivity. load keeps the activity and starts two GET requests with the user id:
 * the tool detail, under a progress dialog, and its related tools, without one. Each result is
 * handed to the activity when it arrives. addToBox posts the tool and quantity to the box, then
 * broadcasts BoxUpMessage so box screens reload, and shows a success toast.
 */
package com.ixrivel.app.m_shop.picker;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.entity.BoxUpMessage;
import com.ixrivel.app.entity.ToolBean;
import com.ixrivel.app.entity.ToolListBean;
import com.ixrivel.app.m_shop.activity.ToolDetailActivity;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads a tool's detail and its related tools, and puts the tool in the box, for
 * ToolDetailActivity.
 */
public class ToolDetailPresenter {
    private ToolDetailActivity activity;

    /**
     * baseActivity must be a ToolDetailActivity; the cast throws otherwise. The two requests run
     * in parallel.
     */
    public void load(String id, BaseActivity baseActivity) {
        activity = (ToolDetailActivity) baseActivity;
        // The detail address is devicesUrl followed directly by the id. A null body leaves the
        // screen as it is.
        OkGo.<ToolBean>get(ApiUrls.getInstance().devicesUrl + id)
                .params(ApiParams.uidParams(activity.getUserId()), true)
                .execute(new ProgressDialogCallback<ToolBean>(activity) {
                    @Override
                    public void onSuccess(Response<ToolBean> response) {
                        if (response.body() != null) {
                            activity.showTool(response.body());
                        }
                    }
                });
        // Related tools are at the same address plus "/rec". A null or empty list never reaches
        // showMoreTools.
        OkGo.<ToolListBean>get(ApiUrls.getInstance().devicesUrl + id + "/rec")
                .params(ApiParams.uidParams(activity.getUserId()), true)
                .execute(new JsonCallback<ToolListBean>() {
                    @Override
                    public void onSuccess(Response<ToolListBean> response) {
                        if (response.body() != null && response.body().size() > 0) {
                            activity.showMoreTools(response.body());
                        }
                    }
                });
    }

    /**
     * Valid only after load. The box screens reload on the BoxUpMessage.
     */
    public void addToBox(String id, int num) {
        // activity is set only in load, and Integer.parseInt throws NumberFormatException on an id
        // that is not a number.
        OkGo.<BoxItemBean>post(ApiUrls.getInstance().cartsDevicesUrl)
                .params(ApiParams.cartNumParams(Integer.parseInt(id), num, activity.getUserId()), true)
                .execute(new ProgressDialogCallback<BoxItemBean>(activity) {
                    @Override
                    public void onSuccess(Response<BoxItemBean> response) {
                        EventBus.getDefault().post(new BoxUpMessage());
                        activity.showToastRes(R.string.success);
                    }
                });
    }
}

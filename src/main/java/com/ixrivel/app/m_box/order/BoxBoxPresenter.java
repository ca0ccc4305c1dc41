/*
 * Loads the cart for the signed-in user, with wholesaleParams built with 0, and passes it to
 * BoxBoxFragment, showing an empty BoxBean when no one is signed in. Deleting an item posts the
 * delete and then reloads the whole cart, so the fragment redraws from server data rather than
 * removing the row itself.
 */
package com.ixrivel.app.m_box.order;

import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.BoxBean;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.m_box.fragment.BoxBoxFragment;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Map;

public class BoxBoxPresenter
{

    private BoxBoxFragment fragment;
    private BaseActivity activity;

    public BoxBoxPresenter(BoxBoxFragment fragment)
    {
        this.fragment = fragment;
        // The activity is read only once here, so the presenter must be made while the fragment is
        // attached.
        activity = (BaseActivity) fragment.getActivity();
    }

    public void loadBoxData()
    {
        if (activity.isLoggedIn())
        {
            Map<String, String> map = ApiParams.wholesaleParams(activity.getUserId(), 0);

            OkGo
                    .<BoxBean>get(ApiUrls.getInstance().cartsUrl)
                    .params(map, true)
                    .execute(new JsonCallback<BoxBean>()
                    {
                        @Override
                        public void onSuccess(Response<BoxBean> response)
                        {
                            // A null body leaves the current display unchanged.
                            if (response.body() != null)
                            {
                                fragment.showData(response.body());
                            }
                        }
                    });

        } else
        {
            // Guests get a default BoxBean, with whatever values its constructor leaves.
            fragment.showData(new BoxBean());
        }
    }

    /**
     * @param id       商品的id
     * @param itemType 商品类型
     */
    public void deleteItem(int id, int itemType)
    {
        OkGo.
                <Result>post(ApiUrls.getInstance().cartsDeleteUrl)
                .params(ApiParams.deleteParams(id, itemType, activity.getUserId()))
                .execute(new ProgressDialogCallback<Result>(activity)
                {
                    @Override
                    public void onSuccess(Response<Result> response)
                    {
                        // Reloads instead of editing the list locally, so the shown cart, totals
                        // included, comes fresh from the server.
                        loadBoxData();
                    }

                    @Override
                    public void onError(Response<Result> response)
                    {
                        super.onError(response);
                    }
                });
    }


}

/*
 * Runs the same cart flow as the other box presenter, but with wholesaleParams built with 1 and
 * for BoxPifaFragment. Guests get a cart with a zero total and an empty item list. A delete tells
 * the fragment which row to drop instead of reloading, so the position must still match the
 * fragment's list when the request returns.
 */
package com.ixrivel.app.m_box.order;

import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.BoxBean;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.m_box.fragment.BoxPifaFragment;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Map;

public class BoxPifaPresenter
{
    private BoxPifaFragment fragment;
    private BaseActivity activity;

    public BoxPifaPresenter(BoxPifaFragment fragment)
    {
        this.fragment = fragment;
        // The activity is read only once here, so the presenter must be made while the fragment is
        // attached.
        activity = (BaseActivity) fragment.getActivity();
    }

    public void loadBoxData()
    {
        if (!activity.isLoggedIn())
        {
            // Total and items are set explicitly, so the fragment gets a zero total and a non-null
            // empty item list for a guest.
            BoxBean bean = new BoxBean();
            bean.setTotalPrice(0.0);
            bean.setItems(new ArrayList<BoxItemBean>());
            fragment.showData(bean);

        } else
        {
            Map<String, String> map = ApiParams.wholesaleParams(activity.getUserId(), 1);

            OkGo.
                    <BoxBean>get(ApiUrls.getInstance().cartsUrl)
                    .params(map, true)
                    .execute(new JsonCallback<BoxBean>()
                    {
                        @Override
                        public void onSuccess(Response<BoxBean> response)
                        {

                            // No update when the body is null.
                            if (response.body() != null)
                            {
                                fragment.showData(response.body());
                            }
                        }
                    });
        }
    }


    /**
     * @param position 删除的位置
     * @param id       商品的id
     * @param itemType 商品类型
     */
    public void deleteItem(final int position, int id, int itemType)
    {
        OkGo
                .<Result>post(ApiUrls.getInstance().cartsDeleteUrl)
                .params(ApiParams.deleteParams(id, itemType, activity.getUserId()))
                .execute(new ProgressDialogCallback<Result>(activity)
                {

                    @Override
                    public void onSuccess(Response<Result> response)
                    {
                        // Only the row at position is removed locally; the cart is not fetched
                        // again, so keeping any shown total current is left to the fragment.
                        fragment.onItemDeleted(position);
                    }

                    @Override
                    public void onError(Response<Result> response)
                    {
                        super.onError(response);
                    }
                });
    }


}

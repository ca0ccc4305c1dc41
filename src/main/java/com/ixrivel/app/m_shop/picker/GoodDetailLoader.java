/*
 * Loads a good's detail for GoodDetailActivity and adds its models to the cart, handing each
 * result back to that activity. loadGood must be called first, because it stores the activity that
 * every other method reads for the user id and to show results. A successful detail fetch shows
 * the good and then starts a second request for recommendations, built from the fetched good's id
 * and wholesale flag. The recommendation request therefore never starts before the detail has
 * arrived.
 */
package com.ixrivel.app.m_shop.picker;

import android.util.Log;
import android.widget.Toast;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.entity.GoodBean;
import com.ixrivel.app.entity.GoodListBean;
import com.ixrivel.app.m_shop.activity.GoodDetailActivity;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class GoodDetailLoader {

    /**
     * Set only by loadGood, so addToCart relies on loadGood having run first.
     */
    private GoodDetailActivity activity;

    public void loadGood(String goodId, BaseActivity activity) {
        // The cast throws ClassCastException if the caller passes any other kind of BaseActivity.
        this.activity = (GoodDetailActivity) activity;

        fetchGood(goodId);
    }

    private void loadRecommend(GoodBean good) {
        // The recommendation URL is the detail URL plus /rec, so good 17 is requested at
        // ingredientsUrl + 17/rec, with the user id and the good's wholesale flag as parameters.
        OkGo.<GoodListBean>get(ApiUrls.getInstance().ingredientsUrl + good.getId() + "/rec")
                .params(ApiParams.wholesaleParams(activity.getUserId(), good.getWholesale()), true)
                .execute(new JsonCallback<GoodListBean>() {
                    @Override
                    public void onSuccess(Response<GoodListBean> response) {
                        // showMoreGoods is called only with a non-empty list; a missing or empty
                        // body leaves the screen as it was.
                        if (response.body() != null && response.body().size() > 0) {
                            activity.showMoreGoods(response.body());
                        }
                    }
                });
    }

    private void fetchGood(String goodId) {
        // Unlike the other two requests, this one uses ProgressDialogCallback, which is given the
        // activity.
        OkGo.<GoodBean>get(ApiUrls.getInstance().ingredientsUrl + goodId)
                .params(ApiParams.uidParams(activity.getUserId()), true)
                .execute(new ProgressDialogCallback<GoodBean>(activity) {

                    @Override
                    public void onSuccess(Response<GoodBean> response) {
                        // A null body shows nothing and also skips the recommendation request.
                        if (response.body() != null) {
                            activity.showGoodDetail(response.body());
                            loadRecommend(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<GoodBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * The order of the arguments differs from cartParams. There it is modelId, wholesale,
     * quantity, uid, ingredientId.
     */
    public void addToCart(int wholesale, int ingredientId, int quantity, int modelId) {
        // Whether the server returns a non-zero code or the request fails, one is taken off the
        // selected model's count, so the two failure paths leave the count in the same state.
        OkGo.<BoxItemBean>post(ApiUrls.getInstance().cartsIngredientsUrl)
            .params(ApiParams.cartParams(modelId, wholesale, quantity, activity.getUserId(), ingredientId), true)
            .execute(new JsonCallback<BoxItemBean>() {
                @Override
                public void onSuccess(Response<BoxItemBean> response) {
                    // Code 0 reloads the box count. Any other code shows the returned message
                    // and takes one off the chosen model's count.
                    if (response.body().getCode() == 0) {
                        activity.loadCartCount();
                    } else {
                        Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                        activity.lowerSelectedModelCount();
                        Log.d("Cart", response.toString());
                    }
                }

                @Override
                public void onError(Response<BoxItemBean> response) {
                    // The base handling runs first, then the toast, the count change and the log.
                    super.onError(response);

                    // A failed request has no body to read a message from.
                    Toast.makeText(activity, activity.getString(R.string.str_eror), Toast.LENGTH_SHORT).show();

                    activity.lowerSelectedModelCount();
                    Log.d("Cart", response.toString());
                }
            });
    }
}

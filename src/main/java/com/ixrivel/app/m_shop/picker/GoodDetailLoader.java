package com.ixrivel.app.m_shop.picker;

import android.util.Log;
import android.widget.Toast;

import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.entity.GoodBean;
import com.ixrivel.app.entity.GoodListBean;
import com.ixrivel.app.m_shop.activity.GoodDetailActivity;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.lzy.a.a_2;
import com.lzy.a.i.e;
import com.lzy.a.j.b;
import com.lzy.a.j.c;

/**
 * Loads a good's detail, then its recommendations, and adds it to the cart for GoodDetailActivity.
 */
public class GoodDetailLoader {

    private GoodDetailActivity activity;

    /**
     * The activity passed in must be a GoodDetailActivity, or the cast fails.
     */
    public void loadGood(String goodId, BaseActivity activity) {
        this.activity = (GoodDetailActivity) activity;

        fetchGood(goodId);
    }

    /**
     * The url is the good url plus the good's id plus "/rec". The good's wholesale value is sent
     * with it. The list is shown only if it has at least one item.
     */
    private void loadRecommend(GoodBean good) {
        b request = a_2.a(ApiUrls.getInstance().goodUrl + good.getId() + "/rec");
        request.params(ApiParams.recommendParams(activity.getToken(), good.getWholesale()), true)
                .execute(new JsonCallback<GoodListBean>() {
                    @Override
                    public void a(e<GoodListBean> response) {
                        if (response.c() != null && response.c().size() > 0) {
                            activity.showMoreGoods(response.c());
                        }
                    }
                });
    }

    private void fetchGood(String goodId) {
        b request = a_2.a(ApiUrls.getInstance().goodUrl + goodId);
        request.params(ApiParams.goodDetailParams(activity.getToken()), true)
                .execute(new ProgressDialogCallback<GoodBean>(activity) {

                    @Override
                    public void a(e<GoodBean> response) {
                        // Recommendations are requested only after a non-null detail comes back.
                        // They use the loaded good's id, not the string passed to loadGood.
                        if (response.c() != null) {
                            activity.showGoodDetail(response.c());
                            loadRecommend(response.c());
                        }
                    }

                    @Override
                    public void b(e<GoodBean> response) {
                        super.b(response);
                    }
                });
    }

    /**
     * The order of the arguments differs from addCartParams. There it is goodId, retailPrice,
     * quantity, token, amount.
     */
    public void addToCart(int retailPrice, int amount, int quantity, int goodId) {
        c request = a_2.b(ApiUrls.getInstance().cartUrl);
        request.params(ApiParams.addCartParams(goodId, retailPrice, quantity, activity.getToken(), amount), true)
            .execute(new JsonCallback<BoxItemBean>() {
                @Override
                public void a(e<BoxItemBean> response) {
                    // Code 0 marks the good as collected. Any other code shows the returned
                    // message and marks it uncollected.
                    if (response.c().getCode() == 0) {
                        activity.collect();
                    } else {
                        Toast.makeText(activity, response.c().getMsg(), Toast.LENGTH_SHORT).show();

                        activity.uncollect();
                        Log.d("Cart", response.toString());
                    }
                }

                @Override
                public void b(e<BoxItemBean> response) {
                    super.b(response);

                    Toast.makeText(activity, response.c().getMsg(), Toast.LENGTH_SHORT).show();

                    activity.uncollect();
                    Log.d("Cart", response.toString());
                }
            });
    }
}

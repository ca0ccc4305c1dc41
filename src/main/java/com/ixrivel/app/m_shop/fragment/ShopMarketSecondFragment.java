/*
 * Shows the goods of one category, taken from the CATEGORY_ID argument, in a pull-to-refresh list.
 * initView builds the adapter and list and starts the first load. A swipe calls onRefresh, which
 * repeats the same load, and the response callback both stops the spinner and replaces the rows.
 * Tapping a row opens the goods detail screen with the tapped id. A quantity change reported by
 * the adapter only leads to a login toast when no user is logged in.
 */
package com.ixrivel.app.m_shop.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.entity.GoodListBean;
import com.ixrivel.app.m_shop.activity.GoodDetailActivity;
import com.ixrivel.app.m_shop.adapter.ShopSecondPifaAdapter;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.decoration.BottomSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class ShopMarketSecondFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, ShopSecondPifaAdapter.PifaNumberChangeListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private ShopSecondPifaAdapter adapter;
    private int categoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_shop_pifa_second;
    }

    @Override
    protected void initView() {
        // getArguments must hold CATEGORY_ID. With no arguments at all this line throws, and
        // Bundle.getInt reads a missing key as 0.
        categoryId = getArguments().getInt(IntentKeys.CATEGORY_ID);
        adapter = new ShopSecondPifaAdapter(new ArrayList<>(), (BaseActivity) getActivity());
        adapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer aInt) {
                // The clicked integer is the goods id, and it is sent as a string extra, so the
                // detail screen receives a String.
                navigateToWithStringExtra(GoodDetailActivity.class, IntentKeys.GOOD_ID, String.valueOf(aInt));
            }
        });
        swipe.setColorSchemeResources(R.color.main_text_selected);
        swipe.setOnRefreshListener(this);
        adapter.setOnNumberChangeListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new BottomSpaceItemDecoration(2));
        recycler.setAdapter(adapter);

        // The first load starts only after the adapter is attached, so the callback always has an
        // adapter to fill.
        loadGoods(categoryId);
    }

    @Override
    public void onPifaNumberChange(int num, int goodId, int wholesale) {
        if (!isLoggedIn()) {
            showToast(getString(R.string.str_not_login));
        }
    }

    /**
     * Passes 0 as the second categoryParams argument, while ShopPifaSecondFragment passes 1 for
     * the same url.
     */
    private void loadGoods(int categoryId) {
        OkGo.<GoodListBean>get(ApiUrls.getInstance().ingredientsByCategoryUrl)
                .params(ApiParams.categoryParams(categoryId, 0), true)
                .execute(new JsonCallback<GoodListBean>() {
                    @Override
                    public void onSuccess(Response<GoodListBean> response) {
                        // The spinner is stopped before the empty check, so a refresh that returns
                        // no goods still ends the animation.
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        // A null or empty result leaves the list as it is. Otherwise setItems replaces
                        // the adapter's items, so a refresh does not repeat rows.
                        if(response.body() != null && response.body().size() > 0) {
                            adapter.setItems(response.body());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A refresh reuses the category id saved in initView instead of reading the arguments
        // again.
        loadGoods(categoryId);
    }
}

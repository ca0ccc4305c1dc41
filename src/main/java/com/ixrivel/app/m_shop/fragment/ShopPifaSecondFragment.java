/*
 * Lists the goods of one category, named by the CATEGORY_ID argument, in a pull-to-refresh list.
 * It uses the same layout, adapter and goods request as ShopMarketSecondFragment. initView saves
 * the id, wires the refresh layout and list, then loads. Each refresh reruns the load for that id,
 * and the callback stops the spinner and replaces the rows. Taps open the goods detail screen, and
 * quantity changes from the adapter show a login toast when no user is logged in.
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

public class ShopPifaSecondFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, ShopSecondPifaAdapter.PifaNumberChangeListener {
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
        // Bundle.getInt gives 0 when the key is absent. ShopPifaFragment always sets the key,
        // using -1 and 0 for its two fixed tabs.
        categoryId = getArguments().getInt(IntentKeys.CATEGORY_ID);
        swipe.setColorSchemeResources(R.color.main_text_selected);
        swipe.setOnRefreshListener(this);
        adapter = new ShopSecondPifaAdapter(new ArrayList<>(), (BaseActivity) getActivity());
        adapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer aInt) {
                // The detail screen is opened with PIFA_TYPE set to "1". ShopMarketSecondFragment
                // opens the same screen without that extra.
                navigateToWithStringExtras(GoodDetailActivity.class, IntentKeys.GOOD_ID, String.valueOf(aInt), IntentKeys.PIFA_TYPE, "1");
            }
        });
        adapter.setOnNumberChangeListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new BottomSpaceItemDecoration(2));
        recycler.setAdapter(adapter);

        // The first load starts after the adapter is attached, so onSuccess always has an adapter
        // to fill.
        loadGoods(categoryId);
    }

    @Override
    public void onPifaNumberChange(int num, int goodId, int wholesale) {
        if (!isLoggedIn()) {
            showToast(getString(R.string.str_not_login));
        }
    }

    /**
     * Sends 1 as the second categoryParams argument, where ShopMarketSecondFragment sends 0.
     */
    private void loadGoods(int categoryId) {
        OkGo.<GoodListBean>get(ApiUrls.getInstance().ingredientsByCategoryUrl)
                .params(ApiParams.categoryParams(categoryId, 1), true)
                .execute(new JsonCallback<GoodListBean>() {
                    @Override
                    public void onSuccess(Response<GoodListBean> response) {
                        // The spinner is stopped before the empty check, so a refresh that returns
                        // no goods still ends the animation.
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        // A null or empty result changes nothing. Otherwise setItems replaces the
                        // items, so a refresh does not repeat rows.
                        if(response.body() != null && response.body().size() > 0) {
                            adapter.setItems(response.body());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Reuses the saved categoryId, so a refresh reloads the same category with the same flag
        // of 1.
        loadGoods(categoryId);
    }
}

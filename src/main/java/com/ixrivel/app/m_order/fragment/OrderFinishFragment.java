/*
 * Shows the signed-in user's finished orders. initView sets up a vertical list with
 * OrderFinishAdapter and a bottom spacing decoration. On every onResume it either requests the
 * order list from the server or, when logged out, shows an empty list. The request runs
 * asynchronously, and its success callback replaces the adapter data.
 */
package com.ixrivel.app.m_order.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.entity.OrderListBean;
import com.ixrivel.app.m_order.adapter.OrderFinishAdapter;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.decoration.BottomSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 已完结订单
 */
public class OrderFinishFragment extends BaseV4Fragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private OrderFinishAdapter adapter;

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with an empty list, so the list is blank until onResume loads data.
        adapter = new OrderFinishAdapter(new ArrayList(), (BaseActivity) getActivity());
        recycler.setAdapter(adapter);
        // The value 30 is the bottom gap passed to the decoration, added below each row.
        recycler.addItemDecoration(new BottomSpaceItemDecoration(30));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each resume, not only the first, so returning to the screen fetches the
        // list again. A logged-out user sees an empty OrderListBean in place of stale rows.
        if (isLoggedIn()) loadOrders();
        else adapter.setItems(new OrderListBean());
    }

    /**
     * This request passes 1 to statusParams, where the unfinished list passes 0.
     */
    private void loadOrders() {
        // The success callback has no failure override, so a failed request leaves the current
        // rows unchanged.
        OkGo.<OrderListBean>get(ApiUrls.getInstance().ordersUrl)
                .params(ApiParams.statusParams(getUserId(), 1), true)
                .execute(new JsonCallback<OrderListBean>() {
                    @Override
                    public void onSuccess(Response<OrderListBean> response) {
                        // Only a non-null, non-empty response.body() replaces the adapter data.
                        // Otherwise the rows already shown stay.
                        if (response.body() != null && response.body().size() > 0)
                            adapter.setItems(response.body());
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_order_finish;
    }
}

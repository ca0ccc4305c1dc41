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
import com.lzy.a.i.e;
import com.lzy.a.j.b;

import java.util.ArrayList;

/**
 * 已完结订单
 */
public class OrderFinishFragment extends BaseV4Fragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private OrderFinishAdapter adapter;

    @Override
    protected void initViews() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new OrderFinishAdapter(new ArrayList(), (BaseActivity) getActivity());
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new BottomSpaceItemDecoration(30));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects changes made on other screens. When logged
        // out, the adapter gets a newly built OrderListBean instead.
        if (isLoggedIn()) loadOrders();
        else adapter.setData(new OrderListBean());
    }

    /**
     * This request passes 1 to orderListParams, where the unfinished list passes 0.
     */
    private void loadOrders() {
        ((b) com.lzy.a.a_2.a(ApiUrls.getInstance().orderUrl)
                .params(ApiParams.orderListParams(getToken(), 1), true))
                .execute(new JsonCallback<OrderListBean>() {
                    @Override
                    public void a(e<OrderListBean> response) {
                        // Only a non-null, non-empty response.c() replaces the adapter data.
                        // Otherwise the rows already shown stay.
                        if (response.c() != null && response.c().size() > 0)
                            adapter.setData(response.c());
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_order_finish;
    }
}

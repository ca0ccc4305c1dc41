/*
 * Shows the signed-in user's unfinished orders and handles pay and cancel actions from the rows.
 * The fragment registers itself as the adapter's OrderActionListener. On each onResume it loads
 * orders with status 0, or shows an empty list when logged out. A cancel posts to the order's
 * cancel path and reloads the list when that call succeeds. A pay click whose send time has passed
 * is turned into a cancel; otherwise it opens SubmitActivity2 for that order.
 */
package com.ixrivel.app.m_order.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.entity.OrderBean;
import com.ixrivel.app.entity.OrderListBean;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.m_order.SubmitActivity2;
import com.ixrivel.app.m_order.adapter.OrderNoFinishAdapter;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.publics.decoration.BottomSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 未完结订单
 */

public class OrderNoFinishFragment extends BaseV4Fragment implements OrderNoFinishAdapter.OrderActionListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private OrderNoFinishAdapter adapter;

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new OrderNoFinishAdapter(new ArrayList(), (BaseActivity) getActivity());
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new BottomSpaceItemDecoration(30));
        // Without this call the adapter would pass a null listener to its holders when binding
        // rows.
        adapter.setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also picks up changes made in SubmitActivity2 after the user
        // returns from it.
        if (isLoggedIn()) loadOrders();
        else adapter.setItems(new OrderListBean());
    }


    private void loadOrders() {
        // The second argument to statusParams is 0 here, which selects the unfinished list.
        OkGo.<OrderListBean>get(ApiUrls.getInstance().ordersUrl)
                .params(ApiParams.statusParams(getUserId(), 0),true)
                .execute(new JsonCallback<OrderListBean>() {
                    @Override
                    public void onSuccess(Response<OrderListBean> response) {
                        // A null or empty response.body() still replaces the data with a new
                        // OrderListBean, so the last order cancelled disappears from the list.
                        if (response.body()!=null&&response.body().size()>0)
                           adapter.setItems(response.body());
                        else adapter.setItems(new OrderListBean());
                    }

                    @Override
                    protected void onRawFailed(String raw) {
                        super.onRawFailed(raw);
                        // The base handling runs first, then a toast message is shown. The rows
                        // already displayed stay.
                        showToast("传唤失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_order_no_finish;
    }

    /**
     * The request path is ordersUrl + "/" + orderId + "/cancel"; for example, id 42 gives
     * ordersUrl/42/cancel. On success the list is reloaded so the cancelled order drops out.
     */
    @Override
    public void onCancelClick(Integer orderId) {
        // The user id is sent as request parameters along with the cancel call.
        OkGo.<Result>post(ApiUrls.getInstance().ordersUrl + "/" + orderId + "/cancel")
                .params(ApiParams.uidParams(getUserId()), true)
                .execute(new ProgressDialogCallback<Result>(getActivity()) {
                    @Override
                    public void onSuccess(Response<Result> response) {
                        // Only success triggers a reload, so a failed cancel leaves the order in
                        // the list.
                        loadOrders();
                    }
                });
    }

    @Override
    public void onPayClick(OrderBean bean) {
        // Both values are epoch milliseconds. If the send time is earlier than now, for example
        // one minute ago, the order is past due: a toast is shown and the order is cancelled
        // rather than paid.
        if (bean.getSendTime() < System.currentTimeMillis()) {
            showToastRes(R.string.str_outdate);
            // The cancel reloads the list when it succeeds, so the past-due order drops out.
            onCancelClick(bean.getId()); //取消订单
        } else {
            // Not yet due: opens SubmitActivity2 with the order id under IntentKeys.ORDER_ID.
            navigateToWithExtra(SubmitActivity2.class, bean.getId(), IntentKeys.ORDER_ID);
        }
    }
}

/*
 * Shows an existing order read-only and lets the user pay it. onCreate reads the order id from the
 * launching intent and, for a real id, loadOrder fetches the order detail with OkGo. showOrder
 * then fills the contact, address, remark, send time and total, and splits the order items into
 * four lists by item type. The submit button opens the shared PayPopup for this order id. Payment
 * outcomes come back through the PayCallback methods, each shown as a toast, and the popup is
 * dismissed in onDestroy.
 */
package com.ixrivel.app.m_order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.OrderBean;
import com.ixrivel.app.entity.OrderItemBean;
import com.ixrivel.app.m_order.adapter.SubmitOrderAdapter2;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.publics.pay.PayCallback;
import com.ixrivel.app.util.DateFormatter;
import com.ixrivel.app.m_box.order.PayPopup;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.ixrivel.app.widget.NoScrollRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubmitActivity2 extends BaseActivity implements PayCallback {

    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.recycler_good)
    NoScrollRecyclerView recyclerGood;
    @BindView(R.id.recycler_space)
    NoScrollRecyclerView recyclerSpace;
    @BindView(R.id.recycler_worker)
    NoScrollRecyclerView recyclerWorker;
    @BindView(R.id.recycler_tool)
    NoScrollRecyclerView recyclerTool;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    /**
     * Holds -1 when the intent carries no order id; it is used both in the detail URL and by the
     * pay popup.
     */
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit);
        ButterKnife.bind(this);
        try {
            // getIntExtra returns the -1 default when the extra is absent, which the finally block
            // checks.
            orderId = getIntent().getIntExtra(IntentKeys.ORDER_ID, -1);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.str_unknow_error));
            finish();
        } finally {
            // The finally block runs after the try and after the catch alike; when the id is -1
            // only a toast is shown, and loadOrder is reached only for any other value.
            if (orderId == -1) {
                showToast(getString(R.string.str_eror));
                return;
            } else {
                loadOrder();
            }
        }
    }

    private void loadOrder() {
        // The detail URL is the base URL with the order id appended as text; the empty string
        // forces string concatenation of the int.
        com.lzy.okgo.OkGo.<OrderBean>get(ApiUrls.getInstance().ordersDetailUrl + "" + orderId)
                .params(ApiParams.uidParams(getUserId()), true)
                .execute(new ProgressDialogCallback<OrderBean>(activity) {
            @Override
            public void onSuccess(Response<OrderBean> response) {
                // An empty body is ignored, so the screen keeps its blank views.
                if (response.body() != null) {
                    showOrder(response.body());
                }
            }

            @Override
            public void onError(Response<OrderBean> response) {
                // super.onError runs before the toast so the base callback's own error handling
                // still takes place.
                super.onError(response);
                SubmitActivity2.this.activity.showToast(SubmitActivity2.this.activity.getString(R.string.str_eror));
            }
        });
    }

    private void showOrder(OrderBean orderBean) {
        showOrderItems(orderBean.getOrderItems());
        tvTotalPrice.setText(getString(R.string.str_small_total_price) + orderBean.getTotalMoney() + getString(R.string.str_price_zh));

        editPhone.setText(orderBean.getContact());
        tvAddress.setText(orderBean.getAddress());
        editRemark.setText(orderBean.getComment());

        // A send time of 0 or less means none is set, and the time label keeps its layout text.
        if (orderBean.getSendTime() > 0) {
            if (orderBean.getSendTime() < System.currentTimeMillis()) {
                showToast(getString(R.string.str_outdate));
                // finish() does not return early, so the time label below is still filled while
                // the activity closes.
                finish();
            }
            tvTime.setText(DateFormatter.format(new Date(orderBean.getSendTime()), "yyyy.MM.dd HH:mm"));
        }

        // The contact, remark, address and time fields are made non-editable and non-clickable, so
        // the form only displays the loaded order.
        editPhone.setFocusable(false);
        editRemark.setFocusable(false);
        tvAddress.setClickable(false);
        tvTime.setClickable(false);
    }

    /**
     * Each list takes the items of one type: space 0, goods 1, tools 2, workers 3; items of any
     * other type appear in none of them.
     */
    private void showOrderItems(List<OrderItemBean> itemBeans) {
        setupRecycler(recyclerSpace, itemBeans, 0);
        setupRecycler(recyclerGood, itemBeans, 1);
        setupRecycler(recyclerWorker, itemBeans, 3);
        setupRecycler(recyclerTool, itemBeans, 2);
    }

    /**
     * Filters by exact type match, keeping the original order; for example, items of types [1, 0,
     * 1] with type 1 give a two-item list. Each call sets a fresh adapter and layout manager.
     */
    private void setupRecycler(NoScrollRecyclerView recycler, List<OrderItemBean> itemBeans, int type) {
        List<OrderItemBean> typeItems = new ArrayList<>();
        for (OrderItemBean item : itemBeans) {
            if (item.getItemType() == type) {
                typeItems.add(item);
            }
        }
        SubmitOrderAdapter2 adapter = new SubmitOrderAdapter2(typeItems, activity);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The popup is anchored to the submit button and receives this activity as its
                // PayCallback, so payment results arrive in the methods below.
                PayPopup.getInstance().show(activity, btnSubmit, orderId, this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PayPopup is a shared instance that was shown over this activity, so it is dismissed when
        // the activity is destroyed.
        PayPopup.getInstance().dismiss();
    }

    /**
     * Each payment outcome only shows a toast; the activity stays open in every case.
     */
    @Override
    public void onPaySuccess() {
        showToast(getString(R.string.pay_success));
    }

    @Override
    public void onPayCancel() {
        showToast(getString(R.string.pay_cancel));
    }

    @Override
    public void onPayFail() {
        showToast(getString(R.string.pay_fail));
    }

    @Override
    public void onPayWaiting() {
        showToast(getString(R.string.pay_wait));
    }

    @Override
    public void onPayNetError() {
        showToast(getString(R.string.pay_net_error));
    }

    @Override
    public void onPayUnknownError() {
        showToast(getString(R.string.pay_unknow_error));
    }

    @Override
    public void onPopupDismiss() {
    }
}

/*
 * Order checkout. The box items arrive serialized in the intent and are split into four lists by
 * item type. The presenter fetches a suggested address, and the user may replace it from
 * AddressPopup. The submit button checks phone, address and send time before committing. Once the
 * presenter reports the created order, the items leave the box and PayPopup opens, and from then
 * on every tap on submit only reopens payment for that order. The PayCallback methods turn each
 * payment outcome into a toast.
 */
package com.ixrivel.app.m_box.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.entity.CommitOrderBean;
import com.ixrivel.app.entity.SuggestVoBean;
import com.ixrivel.app.m_box.adapter.SubmitOrderAdapter;
import com.ixrivel.app.m_box.order.AddressPopup;
import com.ixrivel.app.m_box.order.PayPopup;
import com.ixrivel.app.m_box.order.SubmitPresenter;
import com.ixrivel.app.m_shop.picker.SelectTimePresenter;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.pay.PayCallback;
import com.ixrivel.app.util.DateFormatter;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.ixrivel.app.widget.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 提交订单: the checked box items by type, the address the server suggests (or one picked from
 * the popup), send time, phone and remark. A committed order leaves the box and goes to payment.
 */
public class SubmitActivity extends BaseActivity implements PayCallback, AddressPopup.AddressChosenListener {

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

    /**
     * Sends the suggestion and commit requests; fillSuggest and onOrderCommitted take back their
     * results.
     */
    private SubmitPresenter presenter;
    private List<BoxItemBean> items;
    /**
     * Handed on to AddressPopup so that it can offer the suggestion too.
     */
    private SuggestVoBean suggestVo;
    /**
     * Both stay 0 until a suggestion or a chosen address fills them, and are sent as they are with
     * the commit.
     */
    private int addressId;
    private int addressType;
    /**
     * Epoch milliseconds of the chosen day. The value 0 means no day has been picked yet, and
     * submit refuses it.
     */
    private long sendTime;
    // -1 until the order is created; then the submit button only reopens the payment.
    private int orderId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit);
        ButterKnife.bind(this);
        // Unchecked cast. The caller must put a serializable List<BoxItemBean> under KEY_ITEMS,
        // because setupRecycler iterates it straight away.
        items = (List<BoxItemBean>) getIntent().getSerializableExtra(IntentKeys.KEY_ITEMS);
        // Type codes: 0 venue, 1 good, 2 tool, 3 worker. Each list gets only its own type.
        setupRecycler(recyclerSpace, 0);
        setupRecycler(recyclerGood, 1);
        setupRecycler(recyclerWorker, 3);
        setupRecycler(recyclerTool, 2);
        // The total is the caller's "total_price" text, placed between the two labels as given. It
        // is not added up from the items.
        tvTotalPrice.setText(getString(R.string.str_small_total_price) + getIntent().getStringExtra("total_price") + getString(R.string.str_price_zh));

        presenter = new SubmitPresenter(this);
        presenter.fetchSuggestion(items);
    }

    /**
     * Filters items by type into a fresh list, so each adapter owns its own list. A type with no
     * items gets an empty adapter.
     */
    private void setupRecycler(NoScrollRecyclerView recycler, int type) {
        List<BoxItemBean> typeItems = new ArrayList<>();
        for (BoxItemBean item : items) {
            if (item.getItemType() == type) {
                typeItems.add(item);
            }
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new SubmitOrderAdapter(typeItems, activity));
    }

    /**
     * Sets the address id, type and text all at once, so the values sent always match what the
     * user sees.
     */
    public void fillSuggest(SuggestVoBean suggestVo) {
        this.suggestVo = suggestVo;
        addressId = suggestVo.getAddressId();
        addressType = suggestVo.getAddressType();
        tvAddress.setText(suggestVo.getAddress());
    }

    @Override
    public void onAddressChosen(int id, int type, String add) {
        addressId = id;
        addressType = type;
        tvAddress.setText(add);
    }

    /**
     * orderId is set first, so later taps on submit skip validation and only reopen payment for
     * this order.
     */
    public void onOrderCommitted(CommitOrderBean data) {
        orderId = data.getOrderId();
        presenter.removeItems(items, data);
        PayPopup.getInstance().show(activity, btnSubmit, orderId, this);
    }

    @OnClick({R.id.tv_address, R.id.ll_time, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                AddressPopup.getInstance().show(activity, tvAddress, getUserId(), suggestVo, this);
                break;
            case R.id.ll_time:
                SelectTimePresenter.getInstance().showTimePicker(activity, view, new SelectTimePresenter.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(long orderDate) {
                        sendTime = orderDate;
                        tvTime.setText(DateFormatter.format(new Date(orderDate), "yyyy.MM.dd"));
                    }
                });
                break;
            case R.id.btn_submit:
                String phone = editPhone.getText().toString().trim();
                // An existing order wins over every other check. After that the order of checks is
                // phone, then address text, then send time, and the first failure shows its toast.
                if (orderId != -1) {
                    PayPopup.getInstance().show(activity, btnSubmit, orderId, this);
                } else if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.str_not_null_phone));
                } else if (TextUtils.isEmpty(tvAddress.getText())) {
                    showToast(getString(R.string.str_choice_adress));
                } else if (sendTime == 0) {
                    showToast(getString(R.string.str_choice_time));
                } else {
                    presenter.commitOrder(phone, addressId, addressType, editRemark.getText().toString(), sendTime, items);
                }
                break;
        }
    }

    /**
     * The popups and the time picker are shared instances that outlive this screen. They are
     * dismissed and released here so they do not keep pointing at it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayPopup.getInstance().dismiss();
        AddressPopup.getInstance().release();
        SelectTimePresenter.getInstance().release();
    }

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

    /**
     * Nothing happens when the popup closes. orderId is kept, so submit can open payment again.
     */
    @Override
    public void onPopupDismiss() {
    }
}

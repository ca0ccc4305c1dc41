/*
 * Lets the user book a pickup to return rented devices. Each time the screen resumes it fetches
 * the devices awaiting return for the current user and replaces the shown list and refund total.
 * Tapping the address or time row opens a shared popup or picker whose callbacks store the choice
 * in fields; the confirm button checks those fields and the fetched data, then posts a return
 * request with the item ids from the last fetch and closes the screen on success. onDestroy
 * releases the popup and picker instances.
 */
package com.ixrivel.app.m_shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.util.DateFormatter;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.AddressBean;
import com.ixrivel.app.entity.DeviceBack;
import com.ixrivel.app.entity.DeviceReturn;
import com.ixrivel.app.entity.SuggestVoBean;
import com.ixrivel.app.m_box.order.AddressPopup;
import com.ixrivel.app.m_shop.adapter.DeviceAdapter;
import com.ixrivel.app.m_shop.picker.SelectTimePresenter;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReturnBackActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.un_txt_contact)
    TextView unTxtContact;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    /**
     * The adapter is built over this exact list instance, so refreshes must change it in place
     * rather than reassign it.
     */
    private List<DeviceBack.OrderItemsBean> items = new ArrayList<>();
    private DeviceAdapter deviceAdapter;
    private String placeholderText = "", placeholderHint = "";
    /**
     * All null until an address is picked; contactName is sent as both the contact and the name
     * parameter.
     */
    private String contactName, province, city, area, address;
    /**
     * Holds the most recent successful fetch; while it is null, confirm reports that there is
     * nothing to return.
     */
    private DeviceBack deviceBack;
    /**
     * Zero means no time has been picked yet; otherwise it holds the picker's value in
     * milliseconds.
     */
    private long bookTime;
    private SuggestVoBean suggestVo;
    private int selectedIndex = -1;
    private int selectedPosition = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_back);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvDevice.setLayoutManager(linearLayoutManager);
        deviceAdapter = new DeviceAdapter(this, items);
        rvDevice.setAdapter(deviceAdapter);

        rlAddress.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list and total whenever the activity
        // comes back to the foreground, not only when it is first created.
        OkGo.<DeviceBack>get(ApiUrls.getInstance().devicesReturnItemsUrl)
                .params("uid", getUserId())
                .execute(new JsonCallback<DeviceBack>() {
                    @Override
                    public void onSuccess(Response<DeviceBack> response) {
                        deviceBack = response.body();
                        txtPrice.setText("应退押金："+ deviceBack.getTotal()+"¥");
                        // Clearing before adding keeps the adapter's list reference and stops
                        // items from an earlier fetch from appearing twice.
                        items.clear();
                        items.addAll(deviceBack.getOrderItems());
                        deviceAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Response<DeviceBack> response) {
                        // On failure the list, the total and deviceBack keep the values from the
                        // last successful fetch, if there was one.
                        super.onError(response);

                    }
                });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                AddressPopup.getInstance().show(activity, rlAddress, getUserId()
                        , suggestVo
                        , new AddressPopup.AddressSelectListener() {

                            @Override
                            public void onAddressSelected(AddressBean addressBean) {
                                province = addressBean.getProvince();
                                city = addressBean.getCity();
                                area = addressBean.getArea();
                                address = addressBean.getAddress();
                                contactName = addressBean.getName();
                                // Only city, area and street are displayed; the province is stored
                                // and sent with the request but not shown.
                                txtAddress.setText(city + " " + area + " " + address);
                            }
                        });
                break;
            case R.id.rl_time:
                SelectTimePresenter.getInstance().showTimePicker(activity, rlTime, new SelectTimePresenter.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(long long_date) {
                        bookTime = long_date;
                        // The full picked value is kept for the request; only the display is cut
                        // down to the day.
                        txtTime.setText(DateFormatter.format(new Date(long_date), "yyyy.MM.dd"));
                    }

                });
                break;
            // 确认按钮
            case R.id.btn_confirm:
                // The checks run in a fixed order and only the first failing one shows its
                // message, so with neither phone nor address entered the user sees only the phone
                // prompt.
                String phone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入联系方式");
                } else if (TextUtils.isEmpty(address)) {
                    showToast("请选择取货地址");
                } else if (bookTime == 0) {
                    showToast("请选择预约时间");
                } else if (deviceBack == null || TextUtils.isEmpty(deviceBack.getOrderItemIds())||deviceBack.getOrderItems().isEmpty()){
                    showToast("没有要归还的设备");
                }else {
                  PostRequest<DeviceReturn> deviceReturnRequest = OkGo.<DeviceReturn>post(ApiUrls.getInstance().devicesReturnsUrl)
                            .params("uid", getUserId())
                            .params("contact", contactName)
                            .params("province", province)
                            .params("city", city)
                            .params("area", area)
                            .params("address", address)
                            .params("name", contactName)
                            .params("phone", phone)
                            .params("bookTime", bookTime)
                          .params("orderItemIds",deviceBack.getOrderItemIds());
                    deviceReturnRequest.execute(new JsonCallback<DeviceReturn>() {
                        @Override
                        public void onSuccess(Response<DeviceReturn> response) {
                            showToast("提交成功请耐心等待");
                           // Closing here keeps a successful submission from being sent again from
                           // this screen; on failure the screen stays open with its inputs so the
                           // user can retry.
                           ReturnBackActivity.this.finish();
                        }
                        @Override
                        public void onError(Response<DeviceReturn> response) {
                            super.onError(response);
                            showToast("提交失败");
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers are obtained through getInstance, so they are released here when this
        // screen is destroyed.
        AddressPopup.getInstance().release();
        SelectTimePresenter.getInstance().release();
    }
}

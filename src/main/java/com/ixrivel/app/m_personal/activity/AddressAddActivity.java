/*
 * Lets the user enter a recipient name, phone, picked province/city/area and a detail address,
 * then saves them to the server. onCreate binds the views and calls loadAddress, which prefills
 * the form and stores addressId when editing. The picker writes the three region fields that
 * updateAddressText and saveAddress both read. Confirm checks the three text fields in order, then
 * saveAddress posts either to the address collection or, when an id is set, to that one address.
 */
package com.ixrivel.app.m_personal.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.AddressBean;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.widget.AddressPicker;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.common.lib.util.text.StringUtils;
import com.lzy.okgo.OkGo;

/**
 * One screen handles both adding and editing. An AddressBean in the intent under
 * IntentKeys.ADDRESS_BEAN switches it to edit mode.
 */
public class AddressAddActivity extends BaseActivity {   //修改地址、  添加地址

    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_confirom)
    TextView btnConfirom;
    @BindView(R.id.btn_address)
    TextView btnAddress;

    /**
     * Created lazily on the first picker tap and reused afterwards, so its listener is attached
     * only once.
     */
    private AddressPicker addressPicker;

    /**
     * Region parts written by loadAddress or by the picker; saveAddress will not send until
     * province and city are non-empty.
     */
    private String province;
    private String city;
    private String area;

    //详细地址
    private String detailAddress;

    //修改地址之前传过来的地址id
    private int addressId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        ButterKnife.bind(this);

        titleBar.mSetOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run after ButterKnife.bind, because it writes into the bound EditTexts and the
        // title bar.
        loadAddress();

    }

    //显示，修改地址
    private void loadAddress() {
        // Any exception, such as a ClassCastException from an extra of another type, is printed
        // and the screen stays in add mode, keeping any fields already set before the failure.
        try {
            //AddressListActivity  传过来的参数
            AddressBean addressBean = (AddressBean) getIntent().getSerializableExtra(IntentKeys.ADDRESS_BEAN);

            if (addressBean != null) {
                editName.setText(addressBean.getName());
                editPhone.setText(addressBean.getPhone());
                editAddress.setText(addressBean.getAddress());

                province = addressBean.getProvince();
                city = addressBean.getCity();
                area = addressBean.getArea();

                // Any value other than -1 makes saveAddress target the per-address URL; -1 means
                // add.
                addressId = addressBean.getId();

                // Shows the restored region on the address button before the picker is ever
                // opened.
                updateAddressText();


                titleBar.setTitle("修改地址");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_confirom, R.id.btn_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_address:    //选择地址

                showAddressPicker();

                break;
            // checkNotEmpty returns true for an empty field, hence the negations. Because && stops
            // at the first rejection, only that field's toast shows, checked in the order name,
            // phone, address.
            case R.id.btn_confirom:      //保存

                //真实姓名必填
                if (!checkNotEmpty(editName, getString(R.string.str_not_null_name))
                        && !checkNotEmpty(editPhone, getString(R.string.str_not_null_phone))
                        && !checkNotEmpty(editAddress, getString(R.string.str_not_null_address))) {
                    saveAddress();
                }


                break;
        }
    }

    //选择地址
    private void showAddressPicker() {
        if (addressPicker == null) {
            addressPicker = new AddressPicker(this);
            //创建监听器
            addressPicker.setAddresskListener(new AddressPicker.AddressSelectListener() {

                @Override
                public void onAddressSelected(String province, String city, String area) {
                    AddressAddActivity.this.province = province;
                    AddressAddActivity.this.city = city;
                    AddressAddActivity.this.area = area;
                    //更新文本
                    updateAddressText();
                }
            });
        }
        // Shown at the bottom of the window over the address button; the chosen region comes back
        // through the listener set above.
        addressPicker.showAtLocation(btnAddress, Gravity.BOTTOM, 0, 0);
    }

    //更新文本
    private void updateAddressText() {

        // Joins the region parts with suffixes. Province gets 省 when an area is present and 市
        // otherwise; city gets 市 only when both city and area are present. For example, province
        // P, city C, area A gives "P省 C市 A", and province P, city C with an empty area gives "P市
        // C".
        String text = province;
        if (!StringUtils.isEmpty(province)) {  //如果省不为空
            if (StringUtils.isEmpty(area)) {
                text += "市 ";
            } else {
                text += "省 ";
            }

        }
        text += city;
        if (!StringUtils.isEmpty(city) && !StringUtils.isEmpty(area)) {
            text += "市 ";

        }
        text += area;
        if (!StringUtils.isEmpty(area)) {
        }
        btnAddress.setText(text);
    }


    //添加地址
    private void saveAddress() {
        //姓名
        String userName = editName.getText().toString().trim();
        //手机号
        String userPhone = editPhone.getText().toString().trim();

        //详细地址
        detailAddress = editAddress.getText().toString();

        //判断当前地址
        if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
            // Area may be empty; only a missing province or city blocks the request.
            showToast(getString(R.string.str_choice_adress));
            return;
        }
        //网络操作
        String url = ApiUrls.getInstance().baseUrl + "/users/" + getUserId() + "/addresses";
        // Edit mode appends the id: user 7 editing address 12 posts to .../users/7/addresses/12,
        // while adding posts to .../users/7/addresses.
        if (addressId != -1) {
            url += ("/" + addressId);
        }

        // The screen closes only when response.body() is non-null. AddressListActivity refetches in
        // onResume, so the change appears there on return.
        OkGo.<AddressBean>post(url).params(ApiParams.addressParams(userName, userPhone, province, city, area, detailAddress), true)
                .execute(new ProgressDialogCallback<AddressBean>(this) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<AddressBean> response) {
                        if (response.body() != null) {
                            finish();
                        }
                    }
                });

    }

    //检查非空  helper
    private boolean checkNotEmpty(EditText editText, String msg) {
        // Returns true, after showing msg, when the trimmed text satisfies isEmpty. Callers read true
        // as a rejected field.
        if (StringUtils.isEmpty(editText.getText().toString().trim())) {
            showToast(msg);
            return true;
        }
        return false;
    }

}

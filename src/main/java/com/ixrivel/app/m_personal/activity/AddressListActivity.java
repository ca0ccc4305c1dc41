/*
 * Shows the user's saved addresses in a RecyclerView and routes item actions. The list starts
 * empty and is fetched in onResume, so it refreshes on first show and on every return from
 * AddressAddActivity. The add button opens that screen with no extra; an item's detail action
 * opens it with the bean for editing. Delete posts to the server and refetches on success.
 */
package com.ixrivel.app.m_personal.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.AddressBean;
import com.ixrivel.app.entity.AddressListBean;
import com.ixrivel.app.m_personal.adapter.AddressListAdapter;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.publics.callback.ProgressDialogStringCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class AddressListActivity extends BaseActivity implements AddressListAdapter.OnItemDetailClickListener {


    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private AddressListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; rows appear only once loadAddresses succeeds.
        adapter = new AddressListAdapter(new ArrayList<AddressBean>(), activity);
        //注册监听器
        adapter.setOnItemDetailClickListener(this);
        recycler.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        loadAddresses();
    }

    private void loadAddresses() {
        OkGo.<AddressListBean>get(ApiUrls.getInstance().baseUrl + "/users/" + getUserId() + "/addresses")
                .execute(new ProgressDialogCallback<AddressListBean>(this) {
                    @Override
                    public void onSuccess(Response<AddressListBean> response) {
                        // A null body and an empty list both reset the adapter to empty, so
                        // deleting the last address clears the screen instead of leaving the old
                        // row.
                        if (response.body() != null && response.body().size() > 0) {
                            adapter.setItems(response.body());
                        } else {
                            adapter.setItems(new ArrayList<AddressBean>());
                        }
                    }
                });
    }

    @OnClick({R.id.btn_add_ress})
    public void onViewClicked() {
        navigateTo(AddressAddActivity.class);

    }

    @Override
    public void onDeleteClick(int id) {
        OkGo.<String>post(ApiUrls.getInstance().baseUrl + "/users/" + getUserId() + "/addresses/" + id + "/delete")
                .execute(new ProgressDialogStringCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadAddresses();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only the parent's error handling runs; the list keeps its current rows.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onDetailClick(AddressBean addressBean) {   //跳转到修改地址界面
        // Passes the bean under IntentKeys.ADDRESS_BEAN, which puts AddressAddActivity into edit mode.
        navigateToWithExtra(AddressAddActivity.class, addressBean, IntentKeys.ADDRESS_BEAN);
    }
}

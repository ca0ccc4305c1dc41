/*
 * Lets the user withdraw wallet money to an account. Each onResume fetches the wallet, shows the
 * balance as a label and pre-fills it as the amount. The confirm button checks that account, name
 * and amount are filled in, posts the withdrawal with the user id, and on success reloads the
 * balance. The activity handles its own click through View.OnClickListener, set on btnConfirm in
 * onCreate.
 */
package com.ixrivel.app.m_shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.ResponseData;
import com.ixrivel.app.entity.Wallet;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_balance)
    EditText editBalance;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on resume means the shown balance is refreshed every time the screen comes back
        // to the front.
        loadBalance();
    }

    private void loadBalance() {
        // The URL is usersUrl, then the user id, then "/wallet". The same id is also sent as the
        // uid parameter.
        GetRequest<Wallet> request = OkGo.<Wallet>get(ApiUrls.getInstance().usersUrl + getUserId() + "/wallet").params("uid", getUserId());
        request.execute(new JsonCallback<Wallet>() {
            @Override
            public void onSuccess(Response<Wallet> response) {
                // The amount field gets the full balance, so withdrawing everything is the
                // default; the user can edit it down.
                txtTotal.setText("¥ " + response.body().getBalance());
                editBalance.setText(String.valueOf(response.body().getBalance()));
            }

            @Override
            public void onError(Response<Wallet> response) {
                super.onError(response);
                // On failure only the label is reset to zero; editBalance keeps whatever it held
                // before.
                txtTotal.setText("¥ 0");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The inputs are trimmed, so a field of only spaces counts as empty. The checks run in
        // order and only the first missing field is reported.
        String account = editAccount.getText().toString().trim();
        String name = editName.getText().toString().trim();
        String money = editBalance.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入提现支付宝帐户");
        } else if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(money)) {
            showToast("请输入提现金额");
        } else {
            // The amount is posted as the typed text. uid goes with every withdrawal, as in the
            // wallet request.
            PostRequest<ResponseData> request = OkGo.<ResponseData>post(ApiUrls.getInstance().withdrawsUrl)
                    .params("account", account)
                    .params("name", name).params("money", money)
                    .params("uid", getUserId());
            request.execute(new JsonCallback<ResponseData>() {
                @Override
                public void onSuccess(Response<ResponseData> response) {
                    // The server's msg tells a done or a refused withdrawal. The amount is cleared
                    // and the balance reloaded, which refills the amount with the new balance.
                    editBalance.setText("");
                    showToast(response.body().getMsg());
                    loadBalance();
                }

                @Override
                public void onError(Response<ResponseData> response) {
                    super.onError(response);
                    // A failed request has no body to read a message from.
                    showToast(getString(R.string.str_eror));
                    editBalance.setText("");
                }
            });
        }
    }
}

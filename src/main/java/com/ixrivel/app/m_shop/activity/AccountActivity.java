/*
 * Wallet screen. The balance is fetched on every resume and printed with a yen sign. Both buttons
 * share one click handler, which picks the screen to open by view id.
 */
package com.ixrivel.app.m_shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.Wallet;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Wallet screen: shows the balance and leads to the withdrawal form and the withdrawal records.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        txtBalance = findViewById(R.id.txt_balance);
        findViewById(R.id.btn_withdraw).setOnClickListener(this);
        findViewById(R.id.btn_withdraw_list).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so the balance is current after a withdrawal.
        OkGo.<Wallet>get(ApiUrls.getInstance().usersUrl + getUserId() + "/wallet").params("uid", getUserId())
                .execute(new JsonCallback<Wallet>() {
                    @Override
                    public void onSuccess(Response<Wallet> response) {
                        // The request goes to usersUrl + uid + "/wallet" and also carries uid as a
                        // parameter. The double is joined as is, so 12.5 shows "¥ 12.5" and 10
                        // shows "¥ 10.0".
                        txtBalance.setText("¥ " + response.body().getBalance());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons have this listener, so any id other than btn_withdraw opens the
        // records.
        navigateTo(v.getId() == R.id.btn_withdraw ? WithdrawActivity.class : WithdrawListActivity.class);
    }
}

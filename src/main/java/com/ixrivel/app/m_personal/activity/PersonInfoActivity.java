/*
 * Shows the signed-in user's nickname and masked phone number, refreshed in onResume so changes
 * made on the screens it opens appear on return, and opens the nickname or password change screen
 * from their rows. The title bar's right button closes it.
 */
package com.ixrivel.app.m_personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.common.lib.util.text.StringUtils;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.tv_id)
    TextView tvNickName;
    @BindView(R.id.btn_nickname)
    LinearLayout btnId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_phone)
    LinearLayout btnPhone;
    @BindView(R.id.btn_pwd)
    LinearLayout btnPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        titleBar.mSetOnRightButtonClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no user is logged in nothing is filled, so the views keep whatever text the layout
        // gives them.
        if (isLoggedIn()) {
            tvNickName.setText(getCurrentUser().getNickname());
            tvPhone.setText(this.maskPhone(getCurrentUser().getPhone()));
        }

    }

    // hides the middle digits of an 11-digit phone number
    private String maskPhone(String phone) {

        // For 12345678901 the result is 123****8901: the first three and last four characters stay
        // around four stars; a null or empty phone gives an empty string.
        return StringUtils.isEmpty(phone) ? "" : phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }

    @OnClick({R.id.btn_nickname, R.id.btn_phone, R.id.btn_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_nickname:
                navigateTo(ChangeNicknameActivity.class);
                break;
            case R.id.btn_pwd:
                navigateTo(ChangePwdActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_right:
                finish();
                break;
        }
    }
}

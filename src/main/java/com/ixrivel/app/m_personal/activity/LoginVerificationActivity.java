/*
 * SMS-code login page. The send button posts the phone number for a code and, on success, starts a
 * 60-second chronometer countdown that keeps that button disabled. The confirm button checks
 * READ_PHONE_STATE, then posts phone, code, platform 0 and a device id to the SMS login URL. A
 * response with a non-empty token is saved on the application object before finishAll and the
 * switch to the main page. The activity itself listens to the title bar's right button, which
 * moves to the password login page.
 */
package com.ixrivel.app.m_personal.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.util.AppUtils;
import com.ixrivel.app.util.PermissionUtils;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.entity.User;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.activity.MainActivity;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.common.lib.util.text.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * Desc：登录页面
 */
public class LoginVerificationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.btn_confirom)
    TextView btnConfirom;
    @BindView(R.id.btn_verification)
    TextView btnSend;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_verification)
    EditText editVerification;

    /**
     * Seconds left in the resend countdown. startCountdown sets it to 60, and zero or less means
     * the tick listener restores the button.
     */
    private int countdownSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verification);
        ButterKnife.bind(this);
        // Registers this activity's onClick, so the right title button uses a separate handler
        // from the buttons routed to onViewClicked.
        titleBar.mSetOnRightButtonClickListener(this);
        titleBar.mSetOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer c) {
                // Example: with a count of 2, the next two ticks show "2s" and "1s". The third
                // tick finds 0 and restores the label.
                if (countdownSeconds <= 0)
                    resetSendButton();
                else {
                    btnSend.setText(countdownSeconds + "s");
                    countdownSeconds--;
                }
            }
        });

    }

    //恢复发送按钮
    private void resetSendButton() {
        btnSend.setText(getString(R.string.veriftcation_code));
        btnSend.setEnabled(true);
        // Stopping the chronometer here is what ends the ticks once the count has reached zero.
        chronometer.stop();
    }

    //开启倒计时
    public void startCountdown() {
        countdownSeconds = 60;
        btnSend.setEnabled(false);
        btnSend.setFocusable(false);
        chronometer.start();
    }


    @OnClick({R.id.btn_confirom, R.id.btn_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirom:
                // If the permission has to be requested, login waits for
                // onRequestPermissionsResult, which calls loginWithCode once it is granted.
                if (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                    loginWithCode();
                }else{
                    PermissionUtils.requestPermissions(this, new String[]{ Manifest.permission.READ_PHONE_STATE});
                }
                break;
            case R.id.btn_verification:
                //发送验证码
                requestVerificationCode();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty grant array ends here without a login attempt.
        if (grantResults.length > 0 && grantResults[0] ==PackageManager.PERMISSION_GRANTED) {
            //登录
            loginWithCode();
        }
    }

    private void loginWithCode() {
        // The phone is checked before the code, so with both fields empty only the phone prompt
        // appears.
        String phone = editPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showToast(getString(R.string.str_not_null_phone));
            return;
        }

        String verification = editVerification.getText().toString().trim();
        if (StringUtils.isEmpty(verification)) {
            showToast(getString(R.string.str_not_null_verification));
            return;
        }

        PostRequest<User> request = OkGo.<User>post(ApiUrls.getInstance().smsLoginUrl)
                .params("phone", phone)
                .params("code", verification)
                .params("platform", 0)
                .params("device", AppUtils.getDeviceId());
        request.execute(new ProgressDialogCallback<User>(this) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<User> response) {

                // A successful reply without a token is still treated as a failed login, and no
                // user is saved.
                if (response.body()!=null && !StringUtils.isEmpty(response.body().getToken())) {
                    MyApplication.getInstance().saveUser(response.body());
                    showToast(getString(R.string.str_status_login_success));
                    MyApplication.getInstance().finishAll();
                    //登录成功,跳转到主页
                    navigateTo(MainActivity.class);
                } else {
                    showToast(getString(R.string.str_status_login_error));
                }
            }

            // A failure reported through onResultFailed gets only the base callback's handling
            // here, with no message toast of its own.
            @Override
            public void onError(com.lzy.okgo.model.Response<User> response) {
                super.onError(response);
                showToast(getString(R.string.str_status_server_error));
            }
        });

    }

    //请求验证码
    private void requestVerificationCode() {
        // Only the phone is needed to request a code; the code field is not read.
        String phone = editPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showToast(getString(R.string.str_not_null_phone));
            return;
        }

        PostRequest<Result> request = OkGo.<Result>post(ApiUrls.getInstance().smsUrl)
                .params(ApiParams.smsParams(phone, 0), true);
        request.execute(new ProgressDialogCallback<Result>(this) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Result> response) {
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves the button usable.
                startCountdown();
            }
        });
    }

    //去密码登录
    @Override
    public void onClick(View v) {
        navigateTo(LoginPwdActivity.class);
        // finish() runs after the password page is started, so backing out of that page does not
        // return here.
        finish();
    }
}

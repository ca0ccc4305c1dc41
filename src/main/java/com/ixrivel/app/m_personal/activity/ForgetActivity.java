/*
 * First step of a password reset. The user enters a phone number, asks for an SMS code, then
 * submits phone and code to the server for validation. A successful code request starts a
 * 60-second countdown, driven by the chronometer's tick listener, which keeps the send button
 * disabled until the count reaches zero. If validation returns code 0, phone and code go as string
 * extras to ForgetCommitActivity and this page finishes. Both buttons arrive through
 * onViewClicked, which switches on the view id.
 */
package com.ixrivel.app.m_personal.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.common.lib.util.text.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.btn_verification)
    TextView btnSend;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_verification)
    EditText editVerification;

    /**
     * Seconds left before the send button comes back. startCountdown sets it to 60 and each
     * chronometer tick lowers it.
     */
    private int countdownSeconds;
    /**
     * These are assigned on each submit and read later inside the asynchronous success callback.
     */
    private String phone;
    private String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer c) {
                // Worked example: after startCountdown the ticks show "60s", "59s" … "1s". The
                // next tick finds 0, restores the label, re-enables the button and stops the
                // chronometer, so the count never goes below zero.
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
        // Stopping the chronometer ends the ticks, so the listener does not go on resetting the
        // button every second.
        chronometer.stop();
    }

    //开启倒计时
    public void startCountdown() {
        countdownSeconds = 60;
        // Disabling the button before the countdown runs blocks a second code request until
        // resetSendButton re-enables it.
        btnSend.setEnabled(false);
        btnSend.setFocusable(false);
        chronometer.start();
    }

    @OnClick({R.id.btn_next, R.id.btn_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                verifyCodeAndProceed();
                break;
            case R.id.btn_verification:
                requestVerificationCode();
                break;
        }
    }

    // 验证验证码和手机号
    private void verifyCodeAndProceed() {
        phone = editPhone.getText().toString().trim();
        // The phone is checked before the code. With both fields empty, only the phone prompt
        // shows and no request is sent.
        if (StringUtils.isEmpty(phone)) {
            showToast(getString(R.string.str_not_null_phone));
            return;
        }

        verificationCode = editVerification.getText().toString().trim();
        if (StringUtils.isEmpty(verificationCode)) {
            showToast(getString(R.string.str_not_null_verification));
            return;
        }

        //请求接口，验证验证码和手机号是否正确
        PostRequest<Result> post = OkGo.<Result>post(ApiUrls.getInstance().validateUrl)
                .params("phone", phone)
                .params("code", verificationCode);
        post.execute(new ProgressDialogCallback<Result>(this) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Result> response) {
                // A refusal {code, msg} parses into Result as well: it stays here.
                if (response.body().getCode() != 0) {
                    onResultFailed(response.body());
                    return;
                }
                // ForgetCommitActivity reads these back with getStringExtra under the same two
                // IntentKeys. Calling finish() removes this page, so going back from the next page
                // does not land here.
                navigateToWithStringExtras(ForgetCommitActivity.class, phone, IntentKeys.PHONE_NUMBER, verificationCode, IntentKeys.VERIFICATION_NUMBER);
                finish();
            }

            @Override
            protected void onResultFailed(Result result) {
                super.onResultFailed(result);
                showToast(result.getMsg());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<Result> response) {
                super.onError(response);
                // Apart from the base callback's handling, the error is only logged and no message
                // is shown to the user.
                Log.d("ForgetActivitsy", "---" + response.getException().getMessage());
            }
        });

    }

    //请求验证码
    private void requestVerificationCode() {
        // A local is used here, so requesting a code leaves the phone field read by
        // verifyCodeAndProceed untouched.
        String phone = editPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showToast(getString(R.string.str_not_null_phone));
            return;
        }

        // The reset flow passes 1 to smsParams, where the code-login page passes 0.
        PostRequest<Result> request = OkGo.<Result>post(ApiUrls.getInstance().smsUrl)
                .params(ApiParams.smsParams(phone, 1), true);
        request.execute(new ProgressDialogCallback<Result>(this) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Result> response) {
                // The countdown starts only once the server accepts the send. A failed request
                // leaves the button enabled for another try.
                startCountdown();
            }
        });
    }
}

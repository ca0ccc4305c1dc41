/*
 * Second step of a password reset. It takes the phone and verification code passed in by
 * ForgetActivity and checks that the two new-password entries are non-empty and equal. It then
 * posts phone, code and password to the find-password URL, and a successful response just closes
 * the page.
 */
package com.ixrivel.app.m_personal.activity;

import android.os.Bundle;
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

public class ForgetCommitActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.edit_pwd1)
    EditText editPwd1;
    @BindView(R.id.edit_pwd2)
    EditText editPwd2;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.chronometer)
    Chronometer chronometer;

    private String phone;
    private String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_commit);
        ButterKnife.bind(this);
        // Both come from ForgetActivity's extras. If the page is opened any other way they are
        // null, and null reaches loginParams.
        phone = getIntent().getStringExtra(IntentKeys.PHONE_NUMBER);
        verificationCode = getIntent().getStringExtra(IntentKeys.VERIFICATION_NUMBER);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Both entries are trimmed before the checks. So "abc " and "abc" count as equal, and the
        // trimmed value is the one sent.
        String pwd = editPwd1.getText().toString().trim();

        //密码为空
        if (StringUtils.isEmpty(pwd)) {
            showToastRes(R.string.str_not_null_pwd);
            return;
        }

        //确认密码为空
        String pwd2 = editPwd2.getText().toString().trim();
        // The confirm field reuses the same empty-password message as the first field.
        if (StringUtils.isEmpty(pwd2)) {
            showToastRes(R.string.str_not_null_pwd);
            return;
        }

        //两次密码不一样
        if (!pwd.equals(pwd2)) {
            // Example: "abc123" and "abc124" stop here with a mismatch toast, and no request is
            // made.
            showToast(getString(R.string.str_pwd_not_equals));
            return;
        }

        //请求接口
        PostRequest<Result> post = OkGo.<Result>post(ApiUrls.getInstance().findPwdUrl)
                .params(ApiParams.loginParams(phone, verificationCode, pwd), true);
        // The request above adds the parameter map with true as the second argument, which tells
        // OkGo to replace any existing values under the same names.
        post.execute(new ProgressDialogCallback<Result>(this) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Result> response) {
                //修改密码成功
                finish();
            }
        });
    }
}

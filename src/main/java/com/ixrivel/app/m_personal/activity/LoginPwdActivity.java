/*
 * Password login page. The login button first makes sure READ_PHONE_STATE is granted, either at
 * once or after the permission dialog returns. It then validates phone and password and posts them
 * with platform 0 and a device id. A response with a non-empty token is saved on the application
 * object, finishAll is called and the main page opens. An empty token, a server-reported failure
 * or a request error each show a toast instead. The forgot-password button opens ForgetActivity.
 */
package com.ixrivel.app.m_personal.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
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
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.common.lib.util.text.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * Desc：密码登录页面
 */
public class LoginPwdActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.btn_forget)
    TextView btnForget;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_pwd)
    EditText editPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd);
        ButterKnife.bind(this);

        titleBar.mSetOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_forget, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forget:
                navigateTo(ForgetActivity.class);
                break;
            case R.id.btn_login:
                // Without the permission, this click only asks for it; login then waits for
                // onRequestPermissionsResult.
                if (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                    //登录
                    loginWithPassword();
                }else{
                    PermissionUtils.requestPermissions(this, new String[]{ Manifest.permission.READ_PHONE_STATE});
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which covers the single permission requested. A
        // denial or an empty result array leaves the user here with no login attempt.
        if (grantResults.length > 0 && grantResults[0] ==PackageManager.PERMISSION_GRANTED) {
            //登录
            loginWithPassword();
        }
    }

    private void loginWithPassword() {
        String phone = editPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showToast(getString(R.string.str_not_null_phone));
            return;
        }

        String pwd = editPwd.getText().toString().trim();
        if (StringUtils.isEmpty(pwd)) {
            showToast(getString(R.string.str_not_null_pwd));
            return;
        }

        PostRequest<User> request = OkGo.<User>post(ApiUrls.getInstance().loginUrl)
                .params("account", phone)
                .params("password", pwd)
                .params("platform", 0)
                .params("device", AppUtils.getDeviceId());
        request.execute(new ProgressDialogCallback<User>(this) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<User> response) {
                // A reply whose body is missing or has an empty token counts as a failed login
                // even though the request succeeded, so nothing is saved.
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

            @Override
            protected void onResultFailed(Result result) {
                super.onResultFailed(result);
                // Shows the server's own message in addition to whatever the base callback does.
                showToast(result.getMsg());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<User> response) {
                super.onError(response);
                // Errors that reach onError get a generic server-error toast; the exception
                // details are not shown.
                showToast(getString(R.string.str_status_server_error));
            }
        });
    }
}

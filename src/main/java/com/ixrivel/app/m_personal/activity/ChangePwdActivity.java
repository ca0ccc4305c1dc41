/*
 * Changes the logged-in user's password. Both title-bar buttons go to onClick. The right button
 * requires non-empty new and old passwords, checked in that order, before submitChange posts the
 * old and new values with the user id. A code of 0 clears the stored user and opens
 * LoginPwdActivity, so the user must log in again; any other code shows the server message.
 */
package com.ixrivel.app.m_personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.common.lib.util.text.StringUtils;
import com.lzy.okgo.OkGo;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.edi_pwd_old)
    EditText ediPwdOld;
    @BindView(R.id.edi_pwd_new)
    EditText ediPwdNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        titleBar.mSetOnRightButtonClickListener(this);//右侧按钮点击事件
        titleBar.mSetOnLeftButtonClickListener(this);//左侧按钮点击事件
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_right:
                // The new password is checked first, so with both fields empty only the
                // new-password toast shows; break leaves the switch without submitting.
                if (StringUtils.isEmpty(ediPwdNew.getText().toString().trim())) {
                    showToast("请输入新密码");
                    break;
                }

                if (StringUtils.isEmpty(ediPwdOld.getText().toString().trim())) {
                    showToast("请输入旧密码");
                    break;
                }
                submitChange();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 提交修改密码请求
     */
    private void submitChange() {
        // Values are trimmed again here to match what was checked, and the user id is sent both in
        // the path and as the uid parameter.
        OkGo.<Result>post(ApiUrls.getInstance().baseUrl + "/users/" + getUserId() + "/password")
                .params("uid", getUserId())
                .params("oldPassword", ediPwdOld.getText().toString().trim())
                .params("password", ediPwdNew.getText().toString().trim())
                .execute(new ProgressDialogCallback<Result>(this) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<Result> response) {
                        // A refusal {code, msg} parses into Result as well: it keeps the user.
                        if (response.body().getCode() != 0) {
                            onResultFailed(response.body());
                            return;
                        }
                        //清除用户信息
                        MyApplication.getInstance().clearUser();
                        //跳转到密码登录界面
                        ChangePwdActivity.this.navigateTo(LoginPwdActivity.class);
                        finish();
                    }

                    @Override
                    protected void onResultFailed(Result result) {
                        // Runs the parent's failure handling first, then shows the server's msg as
                        // a toast.
                        super.onResultFailed(result);
                        ChangePwdActivity.this.showToast(result.getMsg());
                    }
                });
    }
}

/*
 * Edits the current user's nickname. onCreate prefills the field from getCurrentUser() and routes
 * both title-bar buttons to onClick. The right button trims and checks the input, then
 * updateNickname posts it to the profile endpoint. On success the cached user is updated and
 * saved, and then the screen closes.
 */
package com.ixrivel.app.m_personal.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.entity.User;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.common.lib.util.text.StringUtils;
import com.lzy.okgo.OkGo;

public class ChangeNicknameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.edi_nickname)
    EditText ediNickname;
    @BindView(R.id.activity_change_uid)
    LinearLayout activityChangeUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_uid);
        ButterKnife.bind(this);
        // Both buttons share onClick, which tells them apart by the ids fl_right and iv_left; a
        // click from a view with any other id is ignored.
        titleBar.mSetOnRightButtonClickListener(this);//右侧按钮点击事件
        titleBar.mSetOnLeftButtonClickListener(this);//左侧按钮点击事件
        //显示当前用户昵称
        ediNickname.setText(getCurrentUser().getNickname());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_right:
                // Trimming means input of only spaces counts as empty and shows the toast, and the
                // trimmed value is what gets sent.
                final String nickname = ediNickname.getText().toString().trim();   //获取输入框中的用户名
                if (StringUtils.isEmpty(nickname)) {
                    showToast(getString(R.string.str_not_null_nickname));
                } else {
                    Log.d("ChangeNicknasmeActivity","北京点击");
                    updateNickname(nickname);
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void updateNickname(final String nickname) {
        // nickname is final so the callback can still read it when the response arrives.
        OkGo.<Result>post(ApiUrls.getInstance().baseUrl + "/users/" + getUserId() + "/profile")
                .params("nickname", nickname)
                .execute(new ProgressDialogCallback<Result>(this) {
                    // The cached user is changed only after the server accepts the new nickname.
                    // It is then saved through MyApplication so later getCurrentUser() calls see it.
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<Result> response) {
                        // The user is read again at response time, not at click time, before its
                        // nickname is replaced.
                        User user = ChangeNicknameActivity.this.getCurrentUser();
                        user.setNickname(nickname);
                        //调用MyApplication中的saveUser保存用户
                        MyApplication.getInstance().saveUser(user);
                        finish();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<Result> response) {
                        // Only the parent's error handling runs; the screen stays open with the
                        // typed nickname.
                        super.onError(response);
                    }
                });
    }
}

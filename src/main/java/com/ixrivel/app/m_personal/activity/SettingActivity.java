/*
 * Settings screen that shows the app version and offers a logout button only while a user is
 * logged in. Logging out posts to the user's logout endpoint, and only on success is the stored
 * user cleared, the login verification screen opened and this screen closed. The visibility check
 * runs in onResume so it reflects logins or logouts done on other screens.
 */
package com.ixrivel.app.m_personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.util.AppUtils;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.btn_clear_cache)
    TextView btnClearCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_logout)
    TextView btnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        titleBar.mSetOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String version = AppUtils.getVersionName();

        // The label is a string resource prefix followed directly by the version name, with
        // nothing added between them.
        tvVersion.setText(getString(R.string.str_versiont_front) + version);


    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoggedIn()) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_logout, R.id.btn_clear_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_logout:
                this.logout();
                break;
            default:
                break;
        }
    }

    private void logout() {
        // Without a logged-in user no request is made, since the URL needs the user id.
        if (isLoggedIn()) {
            // The path is baseUrl, then /users/, the id and /logout; for user 42 it ends in
            // /users/42/logout.
            OkGo.<Result>post(ApiUrls.getInstance().baseUrl + "/users/" + getUserId() + "/logout")
                    .execute(new ProgressDialogCallback<Result>(this) {
                        @Override
                        public void onSuccess(Response<Result> response) {
                            showToast(getString(R.string.str_logout_success));
                            // Clearing the user before navigating means the login screen and later
                            // isLoggedIn checks see no user.
                            MyApplication.getInstance().clearUser();
                            btnLogout.setVisibility(View.GONE);
                            navigateTo(LoginVerificationActivity.class);
                            finish();
                        }

                        @Override
                        public void onError(Response<Result> response) {
                            // On failure the user stays logged in; only the callback's default
                            // error handling runs.
                            super.onError(response);
                        }
                    });
        }
    }
}

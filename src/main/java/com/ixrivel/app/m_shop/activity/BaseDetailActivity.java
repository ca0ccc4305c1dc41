/*
 * Collecting for the detail screens. A tap on the check box runs collect or uncollect, which post
 * the user, item id and item type. A failure flips the box back. canToggle keeps those
 * programmatic flips, and the login revert, from sending requests of their own. Subclasses must
 * set canToggle to true once the detail is shown, because until then the listener ignores every
 * change.
 */
package com.ixrivel.app.m_shop.activity;

import android.widget.CompoundButton;

import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Shared base of the good, venue, worker and tool detail screens: the collect check box and the
 * banner height. Subclasses name the shown item through getItemId and getItemType.
 */
public abstract class BaseDetailActivity extends BaseActivity {
    /**
     * False until the detail has been shown, and while a collect request runs.
     */
    protected boolean canToggle;

    /**
     * Attached to the collect check boxes once the loaded state is set: checking collects the
     * item, unchecking removes it from the collection.
     */
    public CompoundButton.OnCheckedChangeListener collectListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Flipping the box in code calls this listener again. With the flag down, that call
            // returns before any request is sent.
            if (!canToggle) {
                return;
            }
            if (!isLoggedIn()) {
                // Puts the box back without sending anything, then asks for a login.
                canToggle = false;
                // The flag is lowered around this line so that the restore does not re-enter the
                // listener and send a request.
                button.setChecked(!isChecked);
                canToggle = true;
                navigateTo(LoginVerificationActivity.class);
            } else if (isChecked) {
                collect(button);
            } else {
                uncollect(button);
            }
        }
    };

    /**
     * Sent as the item id in the collect parameters.
     */
    protected abstract int getItemId();

    /**
     * 0 venue, 1 good, 2 tool, 3 worker.
     */
    protected abstract int getItemType();

    /**
     * The banner is square, as tall as the screen is wide.
     */
    protected int getBannerHeight() {
        return getScreenWidth();
    }

    private void collect(CompoundButton button) {
        postCollect(ApiUrls.getInstance().collectionsUrl, button, "收藏成功");
    }

    private void uncollect(CompoundButton button) {
        postCollect(ApiUrls.getInstance().collectionsDeleteUrl, button, "已取消收藏");
    }

    /**
     * On a failure the box goes back to its state before the tap.
     */
    private void postCollect(String url, final CompoundButton button, final String doneText) {
        // Lowered before the request, so the reverts in onSuccess and onError do not start a
        // request in the other direction. onFinish raises it again.
        canToggle = false;
        OkGo.<Result>post(url)
                .params(ApiParams.collectParams(getUserId(), getItemId(), getItemType()), true)
                .execute(new ProgressDialogCallback<Result>(this) {
                    @Override
                    public void onSuccess(Response<Result> response) {
                        // Code 0 means the request succeeded. Any other code, or an empty body,
                        // counts as a failure.
                        if (response.body() != null && response.body().getCode() == 0) {
                            showToast(doneText);
                        } else {
                            // Undoes the tap. For example, a box the user just checked goes back
                            // to unchecked.
                            button.setChecked(!button.isChecked());
                            if (response.body() != null) {
                                showToast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<Result> response) {
                        super.onError(response);
                        button.setChecked(!button.isChecked());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This runs after success and after error alike, so the box always becomes
                        // usable again.
                        canToggle = true;
                    }
                });
    }
}

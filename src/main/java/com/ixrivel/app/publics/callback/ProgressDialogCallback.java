/*
 * Wraps a JsonCallback with a spinner dialog shown from onStart until onFinish, plus a
 * network-error toast on failure. The constructor builds the dialog for the given activity, which
 * must be a BaseActivity, because onError calls its toast helper.
 */
package com.ixrivel.app.publics.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.lzy.okgo.request.base.Request;

public abstract class ProgressDialogCallback<T> extends JsonCallback<T> {

    private ProgressDialog progressDialog;
    private BaseActivity activity;

    public ProgressDialogCallback(Activity activity) {
        super();
        // Any Activity that is not a BaseActivity makes the constructor throw ClassCastException.
        this.activity = (BaseActivity) activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
    }

    @Override
    public void onStart(Request request) {
        // The isShowing check keeps a repeated onStart from showing the same dialog twice.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // The toast always shows the generic network error string, whatever the actual cause.
        activity.showToastRes(R.string.str_error_net);
    }



}

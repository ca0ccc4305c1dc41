/*
 * Shows the same loading spinner and error toast as ProgressDialogCallback, but on OkGo's
 * StringCallback. Responses therefore arrive as raw text, with none of JsonCallback's typed
 * parsing, Result fallback or 401 handling. The activity passed in must be a BaseActivity.
 */
package com.ixrivel.app.publics.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.lzy.okgo.request.base.Request;

public abstract class ProgressDialogStringCallback<T> extends com.lzy.okgo.callback.StringCallback {

    private ProgressDialog progressDialog;
    private BaseActivity activity;

    public ProgressDialogStringCallback(Activity activity) {
        super();
        // The cast fails with ClassCastException for any activity that does not extend
        // BaseActivity.
        this.activity = (BaseActivity) activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
    }

    @Override
    public void onStart(Request request) {
        // The dialog opens only if it is not already showing, so overlapping onStart calls leave
        // one dialog.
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
    public void onError(com.lzy.okgo.model.Response<String> response) {
        super.onError(response);
        // The failure response's content is not inspected; the user sees the fixed network error
        // string.
        activity.showToastRes(R.string.str_error_net);
    }



}

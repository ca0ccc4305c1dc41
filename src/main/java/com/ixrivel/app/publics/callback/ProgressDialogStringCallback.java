package com.ixrivel.app.publics.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.lzy.a.j.e;

/**
 * Same dialog handling as ProgressDialogCallback, but it does not extend JsonCallback, so it has
 * no JSON parsing and no 401 handling.
 */
public abstract class ProgressDialogStringCallback<T> extends com.lzy.a.c.c {

    private ProgressDialog progressDialog;
    private BaseActivity activity;

    public ProgressDialogStringCallback(Activity activity) {
        super();
        this.activity = (BaseActivity) activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
    }

    @Override
    public void a(e request) {
        // A second start while the dialog is already showing does nothing.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void a() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void b(com.lzy.a.i.e<String> response) {
        // Keeps the parent's error handling, then toasts the generic network error.
        super.b(response);
        activity.showToastRes(R.string.str_error_net);
    }



}

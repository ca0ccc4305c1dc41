package com.ixrivel.app.publics;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.AliTokenBean;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.publics.callback2.StringCallback;
import com.lzy.imagepicker.a.b;

public class AliOssUploader {
	/**
	 * Every call fetches a new upload token first, then uploads the picked image under its own
	 * name and path.
	 */
	public static void uploadImage(final BaseActivity activity, final b imageItem, final StringCallback callback) {
		com.lzy.a.a_2.a(ApiUrls.getInstance().aliTokenUrl).execute(new ProgressDialogCallback<AliTokenBean>(activity) {
			@Override
			public void a(com.lzy.a.i.e<AliTokenBean> response) {
				// A response with no accessid counts as a failure and is reported with the generic
				// unknown-error text.
				if (response.c() != null && !com.c.a.a.a.e.a(response.c().getAccessid())) {
					AliTokenBean bean = response.c();
					OssManager.getInstance().init(activity, bean.getEndpoint(), bean.getBucketName(), bean.getAccessid(), bean.getAccesskey(), bean.getToken()).upload(imageItem.name, imageItem.path, callback);
				} else {
					callback.onFailure(activity.getString(R.string.str_error_unknow));
				}
			}

			@Override
			public void b(com.lzy.a.i.e<AliTokenBean> response) {
				// Keeps the base callback's handling, then reports a network error to the caller.
				super.b(response);
				callback.onFailure(activity.getString(R.string.str_error_net));
			}
		});
	}
}

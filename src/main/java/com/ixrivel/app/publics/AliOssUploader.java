/*
 * Uploads one picked image to Alibaba Cloud OSS in two steps. It first fetches temporary
 * credentials from the upload-token endpoint, then initialises OssManager with them and uploads
 * the image under its name from its local path. Token failures reach the caller through
 * callback.onFailure.
 */
package com.ixrivel.app.publics;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.AliTokenBean;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.publics.callback2.StringCallback;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;

public class AliOssUploader {
	public static void uploadImage(final BaseActivity activity, final ImageItem imageItem, final StringCallback callback) {
		OkGo.<AliTokenBean>get(ApiUrls.getInstance().uploadTokenUrl).execute(new ProgressDialogCallback<AliTokenBean>(activity) {
			@Override
			public void onSuccess(com.lzy.okgo.model.Response<AliTokenBean> response) {
				// A missing body or an empty access id counts as an unknown error, and no upload
				// is attempted.
				if (response.body() != null && !com.common.lib.util.text.StringUtils.isEmpty(response.body().getAccessid())) {
					AliTokenBean bean = response.body();
					OssManager.getInstance().init(activity, bean.getEndpoint(), bean.getBucketName(), bean.getAccessid(), bean.getAccesskey(), bean.getToken()).upload(imageItem.name, imageItem.path, callback);
				} else {
					callback.onFailure(activity.getString(R.string.str_error_unknow));
				}
			}

			@Override
			public void onError(com.lzy.okgo.model.Response<AliTokenBean> response) {
				// The base callback's error handling runs first, then the network-error message
				// goes to the caller.
				super.onError(response);
				callback.onFailure(activity.getString(R.string.str_error_net));
			}
		});
	}
}

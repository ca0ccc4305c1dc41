/*
 * Uploads local image files to one storage bucket through the Alibaba OSS SDK with temporary STS
 * credentials. init must run before upload, since upload reads the client and bucket that init
 * sets. The first init builds the client; later calls only swap the bucket and keep the first
 * endpoint and credentials. upload derives the object key, computes the object's public URL,
 * starts an asynchronous put and reports to a StringCallback. The single instance comes from a
 * lazily loaded holder class.
 */
package com.ixrivel.app.publics;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixrivel.app.publics.callback2.StringCallback;
import com.common.lib.util.text.StringUtils;

public class OssManager {

    public static OssManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Holds only the task of the most recent upload; each upload call overwrites it.
     */
    OSSAsyncTask uploadTask;
    private String bucket;
    private String keyPrefix;
    private OSS ossClient;

    private OssManager() {
        // Every object key starts with this fixed folder prefix.
        keyPrefix = "apps/image/";
    }

    public OssManager init(Context context, String endPoint, String bucket,
                           String accessKeyId, String accessKeySecret, String securityToken) {
        Log.d("OssManagesr", endPoint);
        Log.d("OssManagesr", bucket);
        Log.d("OssManagesr", accessKeyId);
        // The client is created once, so credentials passed to a later init are ignored while the
        // bucket still changes.
        if (ossClient == null) {
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            ossClient = new OSSClient(context, endPoint, credentialProvider);
        }
        this.bucket = bucket;
        // Returns the shared instance so init can be chained straight into upload.
        return SingletonHolder.instance;
    }

    /**
     * The object key is keyPrefix + name + ".jpg"; for example, name "42" gives
     * "apps/image/42.jpg". When StringUtils.isEmpty(name) holds, the name becomes the current time in
     * milliseconds. The callback gets the public URL on success, or a fixed message on failure.
     */
    public void upload(String name, String filePath, final StringCallback callback) {
        String url;
        if (StringUtils.isEmpty(name)) {
            // An empty name becomes the millisecond clock, so two uploads started in the same
            // millisecond get the same key.
            name = System.currentTimeMillis() + "";
        }
        // The key built here must match the one passed to presignPublicObjectURL below, or the
        // reported URL would point elsewhere.
        PutObjectRequest request = new PutObjectRequest(bucket, keyPrefix + name + ".jpg", filePath);
        // 设置进度回调
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                updateProgress(request, currentSize, totalSize);
            }

            public void updateProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });

        // 获取对应文件的访问地址
        url = ossClient.presignPublicObjectURL(bucket, keyPrefix + name + ".jpg");
        // The URL is built from the key alone, before any upload result exists; handleSuccess
        // reports this upload's own URL once its put completes.
        uploadTask = ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                // Reports the URL computed before the put started, not anything read from the
                // result.
                callback.onSuccess(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                handleFailure(request, clientExcepion, serviceException);
            }

            public void handleFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Every failure, client-side or service-side, reaches the caller as the same fixed
                // message; only the client exception is printed.
                callback.onFailure("出错了");
            }
        });
    }

    //单例模式
    private static class SingletonHolder {
        /**
         * The JVM creates this instance on first access to the holder, which happens the first
         * time getInstance runs.
         */
        private static final OssManager instance = new OssManager();
    }

}

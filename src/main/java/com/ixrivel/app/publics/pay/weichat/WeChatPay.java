/*
 * Sends a prepared WeChat pay request after checking that a request exists and that the WeChat
 * package is installed; each failed check shows a toast instead. The API object is created without
 * an app ID and is registered with the request's own appId just before sending.
 */
package com.ixrivel.app.publics.pay.weichat;

import android.app.Activity;

import com.ixrivel.app.util.AppUtils;
import com.ixrivel.app.util.ScreenUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPay {

    private Activity activity;

    private IWXAPI api;

    private final String packageName = "com.tencent.mm";

    public WeChatPay(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, null);
    }

    public void sendPayRequest(PayReq payReq) {
        if (payReq != null) {
            if (AppUtils.isAppInstalled(activity, packageName)) {
                api.registerApp(payReq.appId);
                api.sendReq(payReq);
            } else {
                ScreenUtils.showToast("未安装微信或微信版本过低");
            }
        } else {
            ScreenUtils.showToast("加载失败，请重试");
        }
    }

}

/*
 * Shared entry point for starting an Alipay or WeChat payment. getInstance lazily creates one
 * instance under the class lock. Each pay call stores its callback there, replacing the previous
 * one, before building a fresh payment helper. Alipay also receives the callback directly, while
 * the WeChat path passes it nowhere else, so it is reachable only through getCallback.
 */
package com.ixrivel.app.publics.pay;

import android.app.Activity;

import com.ixrivel.app.publics.pay.alipay.AliPay;
import com.ixrivel.app.publics.pay.weichat.WeChatPay;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayManager {

    private static PayManager instance;

    private PayCallback callback;

    public static PayManager getInstance() {
        synchronized (PayManager.class) {
            if (instance == null) {
                instance = new PayManager();
            }
            return instance;
        }
    }

    public PayCallback getCallback() {
        return callback;
    }


    public void payAlipay(Activity activity, String orderBody, PayCallback payCallback) {
        this.callback = payCallback;
        new AliPay(activity).pay(orderBody, payCallback);
    }


    public void payWeChat(Activity activity, PayReq payReq, PayCallback payCallback) {
        this.callback = payCallback;
        WeChatPay weChatPay = new WeChatPay(activity);
        weChatPay.sendPayRequest(payReq);
    }

}

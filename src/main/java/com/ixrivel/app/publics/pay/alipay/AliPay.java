/*
 * Runs an Alipay payment and turns its result into PayCallback calls. pay starts a new thread for
 * the PayTask call, which sends the raw result string to the handler in a message with what set to
 * 1. The handler parses that string with PayResult and picks one callback method from
 * resultStatus. The handler is a field initializer, so it binds to the Looper of the thread that
 * constructs AliPay, and the callbacks run on that thread.
 */
package com.ixrivel.app.publics.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ixrivel.app.publics.pay.PayCallback;

public class AliPay {

    private Activity activity;

    private PayCallback callback;

    public AliPay(Activity activity) {
        this.activity = activity;
    }


    public void pay(final String orderInfo, PayCallback payCallback){
        // Read by the handler when the result arrives; when null, the result is still parsed but
        // no method is called.
        this.callback = payCallback;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Returns only when the payment flow has produced its result string, which is why
                // this runs off the calling thread.
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Hands the result back to the handler's thread, so callbacks are delivered from
                // there rather than from this worker.
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1 is the only code sent by pay; other codes are ignored.
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultStatus = payResult.resultStatus;
                    // TextUtils.equals accepts null, so a missing resultStatus matches none of
                    // these codes and ends in onPayUnknownError.
                    if (TextUtils.equals(resultStatus, "9000")) {//success
                        if (callback != null) {
                            callback.onPaySuccess();
                        }

                    } else if (TextUtils.equals(resultStatus, "6001")) {//cancel
                        if (callback != null) {
                            callback.onPayCancel();
                        }

                    } else if (TextUtils.equals(resultStatus, "6002")) {//network error
                        if (callback != null) {
                            callback.onPayNetError();
                        }

                    } else if (TextUtils.equals(resultStatus, "4000")) {//failure
                        if (callback != null) {
                            callback.onPayFail();
                        }

                    } else if (TextUtils.equals(resultStatus, "8000")){//processing
                        if (callback != null) {
                            callback.onPayWaiting();
                        }

                    } else {
                        if (callback != null) {
                            callback.onPayUnknownError();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

}

// Stand-in for the Alipay SDK's PayTask: no payment is made here; it answers "user cancelled" (6001).
package com.alipay.sdk.app;

import android.app.Activity;
import android.support.annotation.VisibleForTesting;

public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** The result in Alipay's form, resultStatus={...};memo={...};result={...}. */
    public String pay(String orderInfo, boolean showLoading) {
        // Ignores both arguments and makes no payment, unlike Alipay's SDK.
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }

    /** Only tests call this, to see how the app handles another status; "6001" restores the default. */
    @VisibleForTesting
    public static void answerForTest(String status) {
        resultStatus = status;
    }
}

/*
 * Reads resultStatus out of Alipay's result text. The text is split on "};", and each piece is
 * taken as key={value. A null or empty input leaves resultStatus null.
 */
package com.ixrivel.app.publics.pay.alipay;

import android.text.TextUtils;

/**
 * Alipay's result string, e.g. "resultStatus={9000};memo={};result={...}", of which the status is read.
 */
public class PayResult {
    public String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // "resultStatus={9000};memo={}" splits into "resultStatus={9000" and "memo={}". The first
        // gives key "resultStatus" and value "9000".
        for (String part : rawResult.split("\\};")) {
            int start = part.indexOf("={");
            // A piece without "={" has no key and is skipped.
            if (start < 0) {
                continue;
            }
            String key = part.substring(0, start);
            String value = part.substring(start + 2);
            // Only the last piece keeps its closing brace after the split. For example "memo={}"
            // gives "}", which trims to "".
            if (value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            }
        }
    }
}

/*
 * Payment request fields kept as strings and read through getters: mchID, prepayId, pkg, nonceStr,
 * timeStamp and paySign. No setter exists, so this class never changes them.
 */
package com.ixrivel.app.entity;

public class WxPayReq {
    private String mchID;
    private String prepayId;
    private String pkg;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getMchID() {
        return mchID;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPkg() {
        return pkg;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}

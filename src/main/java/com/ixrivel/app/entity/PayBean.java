/*
 * Read-only pair of an int payType and a payToken string.
 */
package com.ixrivel.app.entity;

public class PayBean {
    private int payType;
    private String payToken;

    public int getPayType() {
        return payType;
    }

    public String getPayToken() {
        return payToken;
    }
}

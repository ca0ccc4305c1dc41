/*
 * Read-only answer holding a result code, a message and an int orderId.
 */
package com.ixrivel.app.entity;

public class CommitOrderBean {
    private int code;
    private String msg;
    private int orderId;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getOrderId() {
        return orderId;
    }
}

/*
 * Read-only pair of an int code and a message.
 */
package com.ixrivel.app.entity;

public class Result {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

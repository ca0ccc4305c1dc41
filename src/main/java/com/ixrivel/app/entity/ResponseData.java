/*
 * Holds only a message string, read through getMsg.
 */
package com.ixrivel.app.entity;

public class ResponseData {
    private String msg;

    public String getMsg() {
        return msg;
    }
}

/*
 * Read-only message with an int id, its text and a long creation time.
 */
package com.ixrivel.app.entity;

public class MessageBean {
    private int id;
    private String msg;
    private long created;

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public long getCreated() {
        return created;
    }
}

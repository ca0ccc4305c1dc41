/*
 * Read-only order record: an id; creation, send and done times; the address with its receiver and
 * contact; a comment; the totalMoney; and the OrderItemBean lines.
 */
package com.ixrivel.app.entity;

import java.util.List;

public class OrderBean {
    private int id;
    /**
     * created, sendTime and doneTime are plain longs, and nothing here fixes their unit or whether
     * zero means unset.
     */
    private long created;
    private String address;
    private String addressReceiver;
    private String contact;
    private long sendTime;
    private String comment;
    private double totalMoney;
    private long doneTime;
    /**
     * Returned as stored, so it is null when the data had no lines.
     */
    private List<OrderItemBean> orderItems;

    public int getId() {
        return id;
    }

    public long getCreated() {
        return created;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressReceiver() {
        return addressReceiver;
    }

    public String getContact() {
        return contact;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getComment() {
        return comment;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public long getDoneTime() {
        return doneTime;
    }

    public List<OrderItemBean> getOrderItems() {
        return orderItems;
    }
}

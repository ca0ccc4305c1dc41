/*
 * Read-only line of an order. It has the same itemId, refId, itemType, itemNum, date and timeRange
 * as a BoxItemBean, but uses itemName and itemImgs for display and has no select flag, code or
 * msg.
 */
package com.ixrivel.app.entity;

public class OrderItemBean {
    private int itemId;
    private int refId;
    private int itemType;
    private String itemName;
    private String itemImgs;
    private int itemNum;
    private double price;
    private long date;
    private int timeRange;

    public int getItemId() {
        return itemId;
    }

    public int getRefId() {
        return refId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemImgs() {
        return itemImgs;
    }

    public int getItemNum() {
        return itemNum;
    }

    public double getPrice() {
        return price;
    }

    public long getDate() {
        return date;
    }

    public int getTimeRange() {
        return timeRange;
    }
}

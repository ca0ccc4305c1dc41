/*
 * One entry of the box. It holds the identifying fields itemId, refId, itemType, itemNum, date and
 * timeRange, which are the six that AddOrderParamBean carries, plus the display data name, imgs
 * and price. Every field is settable except code and msg, which have getters only.
 */
package com.ixrivel.app.entity;

import java.io.Serializable;

/**
 * Serializable, so an entry or a list of entries can travel as an Intent or Bundle extra.
 */
public class BoxItemBean implements Serializable {
    private int itemId;
    private int refId;
    private int itemType;
    private String name;
    private String imgs;
    private double price;
    private int itemNum;
    private long date;
    private int timeRange;
    /**
     * A per-entry selection flag kept on the bean itself. It starts false and changes only through
     * setSelect.
     */
    private boolean select;
    /**
     * code and msg have no setters, so they hold only what was filled in from outside, or 0 and
     * null by default.
     */
    private int code;
    private String msg;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(int timeRange) {
        this.timeRange = timeRange;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Write-only carrier for one order line: item id, count, item type, ref id, date and time range,
 * each set through its own setter. It declares no getters and holds the same six fields as
 * BoxItemBean.
 */
package com.ixrivel.app.entity;

public class AddOrderParamBean {
    private long date;
    private int itemId;
    private int itemNum;
    private int itemType;
    private int timeRange;
    private int refId;

    public void setDate(long date) {
        this.date = date;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTimeRange(int timeRange) {
        this.timeRange = timeRange;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }
}

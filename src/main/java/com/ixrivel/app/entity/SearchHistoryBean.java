/*
 * greenDAO entity read and written by SearchHistoryBeanDao, whose columns follow these three
 * fields in order.
 */
package com.ixrivel.app.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One searched keyword with the type it was searched in; the keyword is the key, so searching it
 * again replaces the row.
 */
@Entity
public class SearchHistoryBean {
    /**
     * A String key maps to a TEXT PRIMARY KEY NOT NULL column, so a row with a null keyword cannot
     * be stored.
     */
    @Id
    private String keyword;
    /**
     * These primitive ints map to NOT NULL columns and default to 0.
     */
    private int itemType;
    private int wholeSale;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getWholeSale() {
        return wholeSale;
    }

    public void setWholeSale(int wholeSale) {
        this.wholeSale = wholeSale;
    }
}

/*
 * Read-only search hit with itemId, name, imgs string, price and displayPrice. Unlike
 * SearchHistoryBean, it is not stored in the database.
 */
package com.ixrivel.app.entity;

public class SearchBean {
    private int itemId;
    private String name;
    private String imgs;
    private double price;
    private double displayPrice;

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getImgs() {
        return imgs;
    }

    public double getPrice() {
        return price;
    }

    public double getDisplayPrice() {
        return displayPrice;
    }
}

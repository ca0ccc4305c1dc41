/*
 * Pairs a totalPrice with its list of BoxItemBean entries; both fields can be set freely.
 */
package com.ixrivel.app.entity;

import java.util.ArrayList;

public class BoxBean {
    private double totalPrice;
    private ArrayList<BoxItemBean> items;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Returns the stored list itself, not a copy, and null until one is set.
     */
    public ArrayList<BoxItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<BoxItemBean> items) {
        this.items = items;
    }
}

/*
 * Read-only item record: id, name, intro, imgs, a price and displayPrice, num, monthRentNum and a
 * boolean collect. With no setters, the values come only from outside the class.
 */
package com.ixrivel.app.entity;

public class ToolBean {
    private int id;
    private String name;
    private String intro;
    private String imgs;
    private double price;
    private double displayPrice;
    private int num;
    private int monthRentNum;
    private boolean collect;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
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

    public int getNum() {
        return num;
    }

    public int getMonthRentNum() {
        return monthRentNum;
    }

    public boolean isCollect() {
        return collect;
    }
}

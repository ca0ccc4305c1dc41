/*
 * Read-only place record: id; name, address, area, intro, phone and imgs strings; a price; a lat
 * and lng position; a collect flag; and an int inCart. It has no setters, so every value comes
 * from outside the class.
 */
package com.ixrivel.app.entity;

public class SpaceBean {
    private int id;
    private String name;
    private String address;
    private String area;
    private String intro;
    private String phone;
    private String imgs;
    private double price;
    /**
     * lat and lng are plain doubles, and nothing here checks their range.
     */
    private double lat;
    private double lng;
    /**
     * A boolean here, while GoodBean stores collect as an int.
     */
    private boolean collect;
    private int inCart;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getIntro() {
        return intro;
    }

    public String getPhone() {
        return phone;
    }

    public String getImgs() {
        return imgs;
    }

    public double getPrice() {
        return price;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public boolean isCollect() {
        return collect;
    }

    public int getInCart() {
        return inCart;
    }
}

/*
 * Read-only product record with descriptive text fields, an imgs string, three prices, and
 * monthly-sales, collect, num and wholesale counters. It also holds the list of GoodModel
 * variants. Nothing here is settable, so the values come only from outside the class.
 */
package com.ixrivel.app.entity;

import java.util.List;

public class GoodBean {
    private int id;
    private String name;
    private String intro;
    private String place;
    private String specification;
    private String unit;
    private String storageMethod;
    private String imgs;
    /**
     * price, wholesalePrice and displayPrice are stored separately, and nothing here derives one
     * from another.
     */
    private double price;
    private double wholesalePrice;
    private double displayPrice;
    private int monthSoldNum;
    /**
     * An int here, while ToolBean and SpaceBean keep collect as a boolean.
     */
    private int collect;
    private int num;
    private int wholesale;
    /**
     * Null when absent. getModels returns this list itself, so a count changed on one of its
     * GoodModels shows through the product.
     */
    private List<GoodModel> models;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getPlace() {
        return place;
    }

    public String getSpecification() {
        return specification;
    }

    public String getUnit() {
        return unit;
    }

    public String getStorageMethod() {
        return storageMethod;
    }

    public String getImgs() {
        return imgs;
    }

    public double getPrice() {
        return price;
    }

    public double getWholesalePrice() {
        return wholesalePrice;
    }

    public double getDisplayPrice() {
        return displayPrice;
    }

    public int getMonthSoldNum() {
        return monthSoldNum;
    }

    public int getCollect() {
        return collect;
    }

    public int getNum() {
        return num;
    }

    public int getWholesale() {
        return wholesale;
    }

    public List<GoodModel> getModels() {
        return models;
    }
}

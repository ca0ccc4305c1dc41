/*
 * One variant of a product, with its own id, ingredientId, name, price, displayPrice and a count
 * in the box. That count is held in the single field inCartNum, which two getter and setter pairs
 * share.
 */
package com.ixrivel.app.entity;

public class GoodModel {
    private int id;
    private int ingredientId;
    private String name;
    private double price;
    private double displayPrice;
    private int inCartNum;

    public int getId() {
        return id;
    }

    public int getIngredientId() {
        return ingredientId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getDisplayPrice() {
        return displayPrice;
    }

    public int getInCartNum() {
        return inCartNum;
    }

    public void setInCartNum(int inCartNum) {
        this.inCartNum = inCartNum;
    }

    /** The count in the box, as inCartNum. */
    public int getNum() {
        return inCartNum;
    }

    /**
     * Writes the same field as setInCartNum, so after setNum(3) both getNum and getInCartNum
     * return 3.
     */
    public void setNum(int num) {
        this.inCartNum = num;
    }
}

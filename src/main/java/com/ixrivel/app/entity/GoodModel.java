package com.ixrivel.app.entity;

public class GoodModel {
    private int id;
    private int ingredientId;
    private String name;
    private double price;
    private double displayPrice;
    private int inCartNum;
    private int num;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

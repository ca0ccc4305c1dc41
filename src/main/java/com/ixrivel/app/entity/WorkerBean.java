/*
 * One worker as the server sends it: id, name, intro, images and star as strings, price, whether
 * the user collected it, and inCart. WorkerDetailPresenter shows it and books the worker by its
 * id.
 */
package com.ixrivel.app.entity;

public class WorkerBean {
    private int id;
    private String name;
    private String intro;
    private String imgs;
    private String star;
    private double price;
    private boolean collect;
    private int inCart;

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

    public String getStar() {
        return star;
    }

    public double getPrice() {
        return price;
    }

    public boolean isCollect() {
        return collect;
    }

    public int getInCart() {
        return inCart;
    }
}

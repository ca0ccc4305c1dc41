/*
 * Pairs a star string with an int num; num can be set but has no getter.
 */
package com.ixrivel.app.entity;

public class StarBean {
    private String star;
    private int num;

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

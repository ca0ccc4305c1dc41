/*
 * An area entry with an id, address text and an int selected marker. All three are settable, and
 * selected is an int rather than a boolean.
 */
package com.ixrivel.app.entity;

public class OpenAreaBean {
    private int id;
    private String address;
    private int selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}

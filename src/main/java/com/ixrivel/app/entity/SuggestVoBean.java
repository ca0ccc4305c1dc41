/*
 * Read-only address suggestion: its text, an addressId and an int addressType.
 */
package com.ixrivel.app.entity;

public class SuggestVoBean {
    private int addressType;
    private String address;
    private int addressId;

    public int getAddressType() {
        return addressType;
    }

    public String getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }
}

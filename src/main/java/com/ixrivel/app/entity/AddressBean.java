/*
 * Address record with an id, a contact name and phone, province, city, area, street address and an
 * int addressType. Name, phone and province have getters only, while id, city, area, address and
 * addressType can also be set.
 */
package com.ixrivel.app.entity;

import java.io.Serializable;

/**
 * Serializable, so an instance can be passed as an Intent or Bundle extra.
 */
public class AddressBean implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    private int addressType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }
}

/*
 * A city name with its list of area names, the same shape as SpaceSelectBean.
 */
package com.ixrivel.app.entity;

import java.util.List;

public class OpenArea {
    private String city;
    private List<String> areas;

    public String getCity() {
        return city;
    }

    public List<String> getAreas() {
        return areas;
    }
}

/*
 * Read-only banner entry: an image string plus targetType, targetId and extra, exposed through
 * getters only and never changed here.
 */
package com.ixrivel.app.entity;

public class BannerBean {
    private String img;
    private int targetType;
    private int targetId;
    private String extra;

    public String getImg() {
        return img;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getExtra() {
        return extra;
    }
}

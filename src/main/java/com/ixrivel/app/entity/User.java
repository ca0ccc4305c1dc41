/*
 * Plain entity whose six fields map in order to the columns UserDao creates. Every field has a
 * getter and setter, so UserDao.readEntity can fill a fresh instance.
 */
package com.ixrivel.app.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in user, as the login call answers it; stored in the USER table by UserDao.
 */
@Entity
public class User {
    /**
     * A primitive long key can never be null, which is why UserDao.hasKey refuses to answer. It
     * maps to the _id INTEGER PRIMARY KEY column.
     */
    @Id
    private long id;
    /**
     * The String fields map to nullable TEXT columns, so any of them can come back null.
     */
    private String token;
    private String nickname;
    private String avatar;
    private String phone;
    /**
     * A primitive int mapped to the NOT NULL ROLE column, so it reads as 0 when never set.
     */
    private int role;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}

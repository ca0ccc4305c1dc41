/*
 * Read-only holder of five strings: accessid, accesskey, token, endpoint and bucketName. With no
 * setters or constructor, its fields can only be filled from outside its API.
 */
package com.ixrivel.app.entity;

public class AliTokenBean {
    private String accessid;
    private String accesskey;
    private String token;
    private String endpoint;
    private String bucketName;

    public String getAccessid() {
        return accessid;
    }

    public String getAccesskey() {
        return accesskey;
    }

    public String getToken() {
        return token;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }
}

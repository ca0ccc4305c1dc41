/*
 * Read-only version record: an int versionCode with its changeLogs text and downloadUrl, reached
 * through getters only.
 */
package com.ixrivel.app.entity;

public class AppVersion {
    private int versionCode;
    private String changeLogs;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getChangeLogs() {
        return changeLogs;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

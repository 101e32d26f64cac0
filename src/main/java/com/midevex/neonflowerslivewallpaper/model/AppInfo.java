/*
 * A plain holder of three strings that only setters fill. Nothing is checked, so each value stays
 * null until it is set.
 */
package com.midevex.neonflowerslivewallpaper.model;

/**
 * One app of the publisher's feed: its name, its store URL and its icon's URL.
 */
public class AppInfo {
    private String appName;
    private String appUrl;
    private String imgUrl;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

package com.torvenix.pellanix.data.homepage;

import java.io.Serializable;

/**
 * A banner of the older recommendation server: its picture, and what a tap opens by its status (1 a web page with its
 * title, 2 an app's detail by id, 3 a screen by class name), the action holding the address, id or class.
 */
public class SyvimexBannerwall implements Serializable {
    private String bannerUrl;
    private int bannerStatus;
    private String bannerAction;
    private String bannerActionTitle;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getBannerStatus() {
        return bannerStatus;
    }

    public String getBannerAction() {
        return bannerAction;
    }

    public String getBannerActionTitle() {
        return bannerActionTitle;
    }
}

package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The H5 package of an app.
 */
public class AppPackageHEntity implements Serializable {

    private String downloadUrl;
    private String playSwitchDownloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPlaySwitchDownloadUrl() {
        return playSwitchDownloadUrl;
    }

    public void setPlaySwitchDownloadUrl(String playSwitchDownloadUrl) {
        this.playSwitchDownloadUrl = playSwitchDownloadUrl;
    }
}

package com.torvenix.downframework.data.entity;

import java.io.Serializable;

/**
 * A fresh download address for an app whose old one failed, keyed by appId or historyId.
 */
public class ResetAppInfo implements Serializable {

    private int id;
    private int appId;
    private long historyId;
    private String downloadUrl;
    private String downloadUrlMd5;
    private String speedUrl;
    private String speedUrlMd5;
    private String signature;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public long getHistoryId() {
        return historyId;
    }

    public void setHistoryId(long historyId) {
        this.historyId = historyId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrlMd5() {
        return downloadUrlMd5;
    }

    public void setDownloadUrlMd5(String downloadUrlMd5) {
        this.downloadUrlMd5 = downloadUrlMd5;
    }

    public String getSpeedUrl() {
        return speedUrl;
    }

    public void setSpeedUrl(String speedUrl) {
        this.speedUrl = speedUrl;
    }

    public String getSpeedUrlMd5() {
        return speedUrlMd5;
    }

    public void setSpeedUrlMd5(String speedUrlMd5) {
        this.speedUrlMd5 = speedUrlMd5;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}

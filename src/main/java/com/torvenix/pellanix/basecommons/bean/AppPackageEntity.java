package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The Android package of an app: download address, size, version and signature.
 */
public class AppPackageEntity implements Serializable {

    private int id;
    private int appId;
    private String packageName;
    private String downloadUrl;
    private String downloadUrlMd5;
    private String speedUrl;
    private String speedUrlMd5;
    private String sizeStr;
    private String version;
    private String versionCode;
    private String signature;
    private int downloadCount;
    private String bannerUrl;
    private long size;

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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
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

    public String getSizeStr() {
        return sizeStr;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

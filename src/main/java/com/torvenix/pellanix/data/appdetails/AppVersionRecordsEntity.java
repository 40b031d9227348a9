package com.torvenix.pellanix.data.appdetails;

public class AppVersionRecordsEntity {

    private String icon;
    private String name;
    private String publishTime;
    private String content;
    private long id;
    private String appId;
    private String packageName;
    private String downloadUrl;
    private String signature;
    private String version;
    private String versionCode;
    private String size;
    private String downloadUrlMd5;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSignature() {
        return signature;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getSize() {
        return size;
    }

    public String getDownloadUrlMd5() {
        return downloadUrlMd5;
    }

}

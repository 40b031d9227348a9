package com.pellanix.greendaolib.bean;

/**
 * An app the user collected.
 */
public class CollectedEntity {
    private Long id;
    private long appid;
    private int type;
    private int modelId;
    private String appname;
    private String icon;
    private String downadress;
    private String contentlength;
    private String apppackagename;
    private String breif;
    private int downloadCount;
    private String versionCode;

    public CollectedEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAppid() {
        return appid;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDownadress() {
        return downadress;
    }

    public void setDownadress(String downadress) {
        this.downadress = downadress;
    }

    public String getContentlength() {
        return contentlength;
    }

    public void setContentlength(String contentlength) {
        this.contentlength = contentlength;
    }

    public String getApppackagename() {
        return apppackagename;
    }

    public void setApppackagename(String apppackagename) {
        this.apppackagename = apppackagename;
    }

    public String getBreif() {
        return breif;
    }

    public void setBreif(String breif) {
        this.breif = breif;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}

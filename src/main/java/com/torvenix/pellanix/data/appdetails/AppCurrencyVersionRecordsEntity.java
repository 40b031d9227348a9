/*
 * Holds one version record as plain data: a name, an icon, state text, update content, an id, a
 * publish time, a start mode, a jump URL and an Android package object. There is no logic here.
 * Each setter stores its value as given, and each getter returns it. Strings stay null and numbers
 * stay 0 until they are set.
 */
package com.torvenix.pellanix.data.appdetails;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;

/**
 * This class does not implement Serializable, unlike AppInfoEntity and AppScriptEntity, so Java
 * serialization cannot write it directly.
 */
public class AppCurrencyVersionRecordsEntity {

    private String name;
    private String icon;
    private String stateStr;
    private String updateContent;
    private long id;
    private String publishTime;
    private int startMode;
    private String jumpUrl;
    /**
     * The getter returns this same instance, so any change a caller makes through it shows up in
     * this record.
     */
    private AppPackageEntity androidPackage;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public long getId() {
        return id;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getStartMode() {
        return startMode;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }
}

package com.torvenix.pellanix.basecommons.bean.up;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import java.io.Serializable;

/**
 * A resource a user uploaded to the UP cloud, with the package to download it.
 */
public class UpUserResInfoBean implements Serializable {

    private String name;
    private String icon;
    private int status;
    private int authStatus;
    private int categoryId;
    private int startMode;
    private int supportSecondPlay;
    private long sourceAppId;
    private String shareUrl;
    private String wordCommand;
    private String features;
    private AppPackageEntity androidPackage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getStartMode() {
        return startMode;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }

    public int getSupportSecondPlay() {
        return supportSecondPlay;
    }

    public void setSupportSecondPlay(int supportSecondPlay) {
        this.supportSecondPlay = supportSecondPlay;
    }

    public long getSourceAppId() {
        return sourceAppId;
    }

    public void setSourceAppId(long sourceAppId) {
        this.sourceAppId = sourceAppId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getWordCommand() {
        return wordCommand;
    }

    public void setWordCommand(String wordCommand) {
        this.wordCommand = wordCommand;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }
}

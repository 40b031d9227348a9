package com.torvenix.pellanix.data.appshare;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppShareInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String version;
    private String versionCode;
    private String packageName;
    private String uploadImgIcon;
    private String introduction;
    private String apkObjectKey;
    private int size;
    private String features;
    private String identification;
    private List<String> uploadImgKeys;
    private String appId;
    private List<String> localImgPaths;
    private int status;
    private boolean apkUploadOver;
    private boolean imgUploadOver;
    private String icon;
    private String apkLocalFile;
    private String uploadTime;
    private String apkBucket;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUploadImgIcon() {
        return uploadImgIcon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getApkObjectKey() {
        return apkObjectKey;
    }

    public int getSize() {
        return size;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public List<String> getUploadImgKeys() {
        return uploadImgKeys;
    }

    public void setUploadImgKeys(List<String> uploadImgKeys) {
        this.uploadImgKeys = uploadImgKeys;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public List<String> getLocalImgPaths() {
        return localImgPaths;
    }

    public void setLocalImgPaths(List<String> localImgPaths) {
        this.localImgPaths = localImgPaths;
    }

    public int getStatus() {
        return status;
    }

    public boolean getApkUploadOver() {
        return apkUploadOver;
    }

    public boolean getImgUploadOver() {
        return imgUploadOver;
    }

    public String getIcon() {
        return icon;
    }

    public String getApkLocalFile() {
        return apkLocalFile;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getApkBucket() {
        return apkBucket;
    }


    public void setUploadImgIcon(String uploadImgIcon) {
        this.uploadImgIcon = uploadImgIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setApkUploadOver(boolean apkUploadOver) {
        this.apkUploadOver = apkUploadOver;
    }

    public void setImgUploadOver(boolean imgUploadOver) {
        this.imgUploadOver = imgUploadOver;
    }

    /** The drafts as the database keeps them (one row per APK and user), in this form. */
    public static List<AppShareInfo> fromRows(List<com.pellanix.greendaolib.bean.AppShareInfo> rows) {
        List<AppShareInfo> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        for (com.pellanix.greendaolib.bean.AppShareInfo row : rows) {
            AppShareInfo info = new AppShareInfo();
            info.name = row.getName();
            info.version = row.getUpdatePackageVersion();
            info.versionCode = row.getUpdatePackageVersionCode();
            info.packageName = row.getPackageName();
            info.uploadImgIcon = row.getUploadImgIcon();
            info.introduction = row.getIntroduction();
            info.apkObjectKey = row.getApkObjectKey();
            info.size = (int) row.getSize();
            info.features = row.getFeatures();
            info.identification = row.getIdentification();
            info.uploadImgKeys = row.getUploadImgKeys();
            info.appId = row.getAppId() == 0 ? null : String.valueOf(row.getAppId());
            info.localImgPaths = row.getLocalImgPaths();
            info.status = row.getStatus();
            info.apkUploadOver = row.getApkUploadOver();
            info.imgUploadOver = row.getImgUploadOver();
            info.icon = row.getIcon();
            info.uploadTime = format.format(new Date(row.getUploadTime()));
            info.apkBucket = row.getApkBucket();
            list.add(info);
        }
        return list;
    }
    /** The custom tags an edit of a shared game starts with (AppShareDetailsFragment). */
    private List<String> addedTagList;

    public void setAddedTagList(List<String> addedTagList) {
        this.addedTagList = addedTagList;
    }
}

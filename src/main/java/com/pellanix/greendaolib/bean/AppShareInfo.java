package com.pellanix.greendaolib.bean;

import java.util.List;

/**
 * An app the user shares to the app center: one row per package and user, with the upload state of its APK, icon and screenshots.
 */
public class AppShareInfo {
    private Long id;
    private long userId;
    private String packageName;
    private long appId;
    private String name;
    private String icon;
    private String identification;
    private String signature;
    private long size;
    private String updatePackageVersion;
    private String updatePackageVersionCode;
    private long updatePackageSize;
    private int status;
    private long uploadTime;
    private String apkBucket;
    private String apkObjectKey;
    private boolean apkUploadOver;
    private String imgBucket;
    private boolean imgUploadOver;
    private String uploadImgIcon;
    private List<String> uploadImgKeys;
    private List<String> localImgPaths;
    private List<String> addedTagList;
    private String introduction;
    private String features;

    public AppShareInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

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

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUpdatePackageVersion() {
        return updatePackageVersion;
    }

    public void setUpdatePackageVersion(String updatePackageVersion) {
        this.updatePackageVersion = updatePackageVersion;
    }

    public String getUpdatePackageVersionCode() {
        return updatePackageVersionCode;
    }

    public void setUpdatePackageVersionCode(String updatePackageVersionCode) {
        this.updatePackageVersionCode = updatePackageVersionCode;
    }

    public long getUpdatePackageSize() {
        return updatePackageSize;
    }

    public void setUpdatePackageSize(long updatePackageSize) {
        this.updatePackageSize = updatePackageSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getApkBucket() {
        return apkBucket;
    }

    public void setApkBucket(String apkBucket) {
        this.apkBucket = apkBucket;
    }

    public String getApkObjectKey() {
        return apkObjectKey;
    }

    public void setApkObjectKey(String apkObjectKey) {
        this.apkObjectKey = apkObjectKey;
    }

    public boolean getApkUploadOver() {
        return apkUploadOver;
    }

    public void setApkUploadOver(boolean apkUploadOver) {
        this.apkUploadOver = apkUploadOver;
    }

    public String getImgBucket() {
        return imgBucket;
    }

    public void setImgBucket(String imgBucket) {
        this.imgBucket = imgBucket;
    }

    public boolean getImgUploadOver() {
        return imgUploadOver;
    }

    public void setImgUploadOver(boolean imgUploadOver) {
        this.imgUploadOver = imgUploadOver;
    }

    public String getUploadImgIcon() {
        return uploadImgIcon;
    }

    public void setUploadImgIcon(String uploadImgIcon) {
        this.uploadImgIcon = uploadImgIcon;
    }

    public List<String> getUploadImgKeys() {
        return uploadImgKeys;
    }

    public void setUploadImgKeys(List<String> uploadImgKeys) {
        this.uploadImgKeys = uploadImgKeys;
    }

    public List<String> getLocalImgPaths() {
        return localImgPaths;
    }

    public void setLocalImgPaths(List<String> localImgPaths) {
        this.localImgPaths = localImgPaths;
    }

    public List<String> getAddedTagList() {
        return addedTagList;
    }

    public void setAddedTagList(List<String> addedTagList) {
        this.addedTagList = addedTagList;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }
}

/*
 * Describes one app's cloud archive record: package and app name, local and cloud archive paths
 * and URL, 64-bit flags for the APK and the phone, install position, share and backup state, and
 * the count of newly made archives. Every field is set independently through its setter, and
 * nothing keeps related fields such as the local and cloud paths consistent with each other.
 */
package com.torvenix.pellanix.sandbox.bean;

/**
 * 云上自动存档实体类
 */

public class CloudEntity {
    private long id;

    /**
     * packagName is used as spelled, and its accessors follow it as getPackagName and
     * setPackagName, so renaming the field means renaming both.
     */
    private String packagName;

    /**
     * cloudArchiveFlag is a raw int with no constants or allowed range defined in this class.
     */
    private int cloudArchiveFlag;

    private String localArchivePath;

    private String cloudArchivePath;

    /**
     * Under JavaBeans naming, isApk64 with setApk64 and isPhone64 with setPhone64 expose
     * properties named apk64 and phone64, not isApk64 and isPhone64.
     */
    private boolean isApk64;

    private boolean isPhone64;

    private String strAppName;

    private String identification;

    private int installPosition;

    /**
     * Kept as a String, so ordering two records by it compares text rather than time values.
     */
    private String lastModifiedTime;

    private String cloudArchiveUrl;

    //新生成的存档数量
    private int archiveNum;

    //判断是否分享
    private String shareSwitch;

    //存档来源 app_id
    private String appId;

    //反编译状态
    private int decompilationStatus;

    private int backupStatus;


    public String getAppId() {
        return appId;
    }

    public int getArchiveNum() {
        return archiveNum;
    }

    /**
     * backupStatus is a raw int, 0 until set, with no defined values here.
     */
    public int getBackupStatus() {
        return backupStatus;
    }

    public int getCloudArchiveFlag() {
        return cloudArchiveFlag;
    }

    public String getCloudArchivePath() {
        return cloudArchivePath;
    }

    public String getCloudArchiveUrl() {
        return cloudArchiveUrl;
    }

    public int getDecompilationStatus() {
        return decompilationStatus;
    }

    public long getId() {
        return id;
    }

    public String getIdentification() {
        return identification;
    }

    public int getInstallPosition() {
        return installPosition;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public String getPackagName() {
        return packagName;
    }

    /**
     * shareSwitch is a String, not a boolean, so callers test it by comparing text.
     */
    public String getShareSwitch() {
        return shareSwitch;
    }

    public String getStrAppName() {
        return strAppName;
    }

    public boolean isApk64() {
        return isApk64;
    }

    public boolean isPhone64() {
        return isPhone64;
    }

    public void setApk64(boolean apk64) {
        isApk64 = apk64;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setArchiveNum(int archiveNum) {
        this.archiveNum = archiveNum;
    }

    public void setBackupStatus(int backupStatus) {
        this.backupStatus = backupStatus;
    }

    public void setCloudArchiveFlag(int cloudArchiveFlag) {
        this.cloudArchiveFlag = cloudArchiveFlag;
    }

    public void setCloudArchivePath(String cloudArchivePath) {
        this.cloudArchivePath = cloudArchivePath;
    }

    public void setCloudArchiveUrl(String cloudArchiveUrl) {
        this.cloudArchiveUrl = cloudArchiveUrl;
    }

    public void setDecompilationStatus(int decompilationStatus) {
        this.decompilationStatus = decompilationStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setInstallPosition(int installPosition) {
        this.installPosition = installPosition;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
    }

    public void setPackagName(String packagName) {
        this.packagName = packagName;
    }

    public void setPhone64(boolean phone64) {
        isPhone64 = phone64;
    }

    public void setShareSwitch(String shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public void setStrAppName(String strAppName) {
        this.strAppName = strAppName;
    }

    @Override
    public String toString() {
        // Prints only cloudArchiveFlag, the two paths, lastModifiedTime and cloudArchiveUrl; id,
        // package, app name and the status and 64-bit fields are left out of log output.
        return "CloudEntity{" +
                "cloudArchiveFlag=" + cloudArchiveFlag +
                ", localArchivePath='" + localArchivePath + '\'' +
                ", cloudArchivepath='" + cloudArchivePath + '\'' +
                ", lastModifiedTime='" + lastModifiedTime + '\'' +
                ", cloudArchiveUrl='" + cloudArchiveUrl + '\'' +
                '}';
    }
}

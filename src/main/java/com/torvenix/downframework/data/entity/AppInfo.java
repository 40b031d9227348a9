/*
 * Holds one app's download record: DownInfo supplies the transfer fields, and this class adds
 * identity, install and message fields through plain accessors. AppCache keys these records by
 * appid and by package name, and its delete methods use the saved apk path to find the file to
 * remove. DownInfo's own fields are serialized only if DownInfo itself is Serializable.
 */
package com.torvenix.downframework.data.entity;

import java.io.Serializable;

/**
 * Apk的下载信息
 *
 */
public class AppInfo extends DownInfo implements Serializable {

    /**
     * Key of AppCache.getAppMap and also the value of getId; getOrCreate keeps one shared instance
     * per appid.
     */
    private long appid;
    private String icon;
    private String appname;
    /**
     * AppCache indexes installed records in packageMap by this name. An empty name is never added
     * there, while any non-null name of a record that is not installed is removed.
     */
    private String apppackagename;
    /**
     * deleteDownloadInfo and deleteTask delete the file at this path; an empty path makes
     * deleteTask skip the file.
     */
    private String apksavedpath;
    private String version;
    private int versioncode;
    /**
     * AppCache treats 2 as installed and resetCache sets the value back to 0.
     */
    private int appstatus;
    private long timeseconds;
    /**
     * 异常信息
     */
    private String exceptionMessage;
    private long installThreadId;
    private String toastMessage;
    private int runMinute;
    /** The game starts in speed mode (the search rows set it from the app's speedMode). */
    private boolean speedMode;

    public boolean isSpeedMode() {
        return speedMode;
    }

    public void setSpeedMode(boolean speedMode) {
        this.speedMode = speedMode;
    }
    /**
     * The greenDAO key, which is the app id.
     */
    public long getId() {
        return appid;
    }

    public long getAppid() {
        return appid;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getApppackagename() {
        return apppackagename;
    }

    public void setApppackagename(String apppackagename) {
        this.apppackagename = apppackagename;
    }

    public String getApksavedpath() {
        return apksavedpath;
    }

    public void setApksavedpath(String apksavedpath) {
        this.apksavedpath = apksavedpath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public int getAppstatus() {
        return appstatus;
    }

    public void setAppstatus(int appstatus) {
        this.appstatus = appstatus;
    }

    public long getTimeseconds() {
        return timeseconds;
    }

    public void setTimeseconds(long timeseconds) {
        this.timeseconds = timeseconds;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public long getInstallThreadId() {
        return installThreadId;
    }

    public void setInstallThreadId(long tid) {
        this.installThreadId = tid;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public int getRunMinute() {
        return runMinute;
    }

    public void setRunMinute(int runMinute) {
        this.runMinute = runMinute;
    }

    /**
     * Leaves out exceptionMessage, installThreadId, toastMessage, runMinute and speedMode, so
     * these fields never appear in a logged record.
     */
    @Override
    public String toString() {
        return super.toString() + "[appid=" + appid + ", icon=" + icon + ", appname=" + appname
                + ", apppackagename=" + apppackagename + ", apksavedpath=" + apksavedpath + ", version="
                + version + ", versioncode=" + versioncode + ", appstatus=" + appstatus + ", timeseconds="
                + timeseconds + "]";
    }
}

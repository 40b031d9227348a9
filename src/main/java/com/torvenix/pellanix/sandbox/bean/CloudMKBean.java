/*
 * Bundles seven values in one object, all supplied by its only constructor: four play-time
 * strings, an upload share id string and two boxed Boolean flags. Setters can replace any of them
 * later, one at a time.
 */
package com.torvenix.pellanix.sandbox.bean;

/**
 * 自定义云上自动存档返回实体类
 */

public class CloudMKBean {

    /**
     * Play times are Strings, so no unit or numeric format is enforced here.
     */
    private String downloadPlayTime;
    /**
     * downloadUserCloud and uploading are boxed, so each can be null besides true and false;
     * unboxing a null one into a boolean throws NullPointerException.
     */
    private Boolean downloadUserCloud;
    private String uploadShareId;
    private String uploadSharePlayTime;


    //退出应用，上传自动存档的返回数据
    private String accumulatedPlayTime;
    private String playTime;
    private Boolean uploading;

    /**
     * The five String parameters share one type, so swapping two, such as playTime and
     * accumulatedPlayTime, still compiles and silently stores the wrong value.
     */
    public CloudMKBean(String downloadPlayTime, Boolean downloadUserCloud, String uploadShareId, String uploadSharePlayTime, String accumulatedPlayTime, String playTime, Boolean uploading) {
        this.downloadPlayTime = downloadPlayTime;
        this.downloadUserCloud = downloadUserCloud;
        this.uploadShareId = uploadShareId;
        this.uploadSharePlayTime = uploadSharePlayTime;
        this.accumulatedPlayTime = accumulatedPlayTime;
        this.playTime = playTime;
        this.uploading = uploading;
    }

    public String getAccumulatedPlayTime() {
        return accumulatedPlayTime;
    }

    public String getDownloadPlayTime() {
        return downloadPlayTime;
    }

    public Boolean getDownloadUserCloud() {
        return downloadUserCloud;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getUploadShareId() {
        return uploadShareId;
    }

    public String getUploadSharePlayTime() {
        return uploadSharePlayTime;
    }

    public Boolean getUploading() {
        return uploading;
    }

    public void setAccumulatedPlayTime(String accumulatedPlayTime) {
        this.accumulatedPlayTime = accumulatedPlayTime;
    }

    public void setDownloadPlayTime(String downloadPlayTime) {
        this.downloadPlayTime = downloadPlayTime;
    }

    public void setDownloadUserCloud(Boolean downloadUserCloud) {
        this.downloadUserCloud = downloadUserCloud;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setUploadShareId(String uploadShareId) {
        this.uploadShareId = uploadShareId;
    }

    public void setUploadSharePlayTime(String uploadSharePlayTime) {
        this.uploadSharePlayTime = uploadSharePlayTime;
    }

    public void setUploading(Boolean uploading) {
        this.uploading = uploading;
    }
}

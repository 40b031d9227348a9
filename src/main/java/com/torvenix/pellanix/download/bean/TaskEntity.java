/*
 * Describes one download task: its URL, target path and file name, expected MD5, total and
 * already-completed byte counts, a numeric status that starts at 0, and flags for legacy data,
 * failed validation and a Wi-Fi-to-mobile switch. TaskHandler sets the status to 4 when a task is
 * cancelled or removed. The task id is filled lazily from the URL when none was set, so the url
 * must be set before getTaskId is first called.
 */
package com.torvenix.pellanix.download.bean;

import android.text.TextUtils;

/**
 * 下载任务实体
 */

public class TaskEntity {

    //任务标识(如果没有则使用url.hashCode取值)
    private String taskId;

    //文件总大小
    private long totalSize;

    //初始文件已完成大小
    private long completedSize;

    //URL
    private String url;

    //文件路径
    private String filePath;

    //文件名
    private String fileName;

    //文件MD5
    private String fileMd5;

    //文件状态
    private int taskStatus = 0;


    //是否是老数据，默认是
    private boolean isOldDownload = true;

    //区分文件是否下载完整
    private boolean isValidFail;

    //记录Wifi切换成移动网络
    private boolean isWifiToMobile = false;

    public long getCompletedSize() {
        return completedSize;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTaskId() {
        // When taskId is null or empty, it is derived from url.hashCode() and cached. Later calls
        // then return the same id even if the url changes afterwards, and a null url at that point
        // throws NullPointerException. For example, a url whose hashCode is -12345 gets the id
        // "-12345"; different URLs can have the same hashCode and so share an id.
        if (TextUtils.isEmpty(taskId)) {
            taskId = String.valueOf(url.hashCode());
        }
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOldDownload() {
        return isOldDownload;
    }

    public boolean isValidFail() {
        return isValidFail;
    }

    public boolean isWifiToMobile() {
        return isWifiToMobile;
    }

    /**
     * This overload takes a boxed Long and unboxes it on assignment, so passing null throws
     * NullPointerException. A primitive long argument selects the overload at the end of the class
     * instead.
     */
    public void setCompletedSize(Long completedSize) {
        this.completedSize = completedSize;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public void setOldDownload(boolean oldDownload) {
        isOldDownload = oldDownload;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValidFail(boolean validFail) {
        isValidFail = validFail;
    }

    public void setWifiToMobile(boolean wifiToMobile) {
        isWifiToMobile = wifiToMobile;
    }

    @Override
    public String toString() {
        return "TaskEntity{" +
                "taskId='" + taskId + '\'' +
                ", totalSize=" + totalSize +
                ", completedSize=" + completedSize +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", taskStatus=" + taskStatus +
                '}';
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }
}

package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply of the version check: status and message, the package it is for and the newest
 * version's details.
 * requestSuccess is not sent: the caller sets it, and a failed check is new UpdateVersion(false).
 */
public class UpdateVersion implements Serializable {

    private int status;
    private String msg;
    private String packageName;
    private VersionInfo content;
    private transient boolean requestSuccess;

    public UpdateVersion() {
    }

    public UpdateVersion(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public VersionInfo getContent() {
        return content;
    }

    public void setContent(VersionInfo content) {
        this.content = content;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    /** The newest version: where to download it, its log and whether the update is forced ("1"). */
    public static class VersionInfo implements Serializable {

        private String downloadUrl;
        private String fileDownloadUrl;
        private String updateLog;
        private String isForceUpdate;
        private int forceUpdateState;
        private int dialogFrequency;
        private String packageName;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getFileDownloadUrl() {
            return fileDownloadUrl;
        }

        public void setFileDownloadUrl(String fileDownloadUrl) {
            this.fileDownloadUrl = fileDownloadUrl;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public String getIsForceUpdate() {
            return isForceUpdate;
        }

        public void setIsForceUpdate(String isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
        }

        public int getDialogFrequency() {
            return dialogFrequency;
        }

        public void setDialogFrequency(int dialogFrequency) {
            this.dialogFrequency = dialogFrequency;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getForceUpdateState() {
            return forceUpdateState;
        }

        public void setForceUpdateState(int forceUpdateState) {
            this.forceUpdateState = forceUpdateState;
        }
    }
}

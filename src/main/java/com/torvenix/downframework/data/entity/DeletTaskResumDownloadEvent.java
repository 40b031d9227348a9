package com.torvenix.downframework.data.entity;

/**
 * Event posted when a download task is deleted so that it can be resumed afresh.
 */
public class DeletTaskResumDownloadEvent {

    private final AppInfo appInfo;

    public DeletTaskResumDownloadEvent(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}

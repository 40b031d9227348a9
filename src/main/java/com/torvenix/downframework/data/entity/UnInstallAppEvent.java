package com.torvenix.downframework.data.entity;

/**
 * Event posted after an app was uninstalled, with the app when the sender has it.
 */
public class UnInstallAppEvent {

    private AppInfo appInfo;

    public UnInstallAppEvent() {
    }

    public UnInstallAppEvent(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}

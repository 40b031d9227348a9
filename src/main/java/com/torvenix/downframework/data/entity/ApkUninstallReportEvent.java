package com.torvenix.downframework.data.entity;

/**
 * Event posted after an app was uninstalled from the phone, with its package name.
 */
public class ApkUninstallReportEvent {

    private final String pkg;

    public ApkUninstallReportEvent(String pkg) {
        this.pkg = pkg;
    }

    public String getPkg() {
        return pkg;
    }
}

package com.torvenix.downframework.data.entity;

/**
 * Event posted after a MOD game was removed from the sandbox, to be reported: the id the download
 * list kept for the game's APK and the game's package name.
 */
public class ModApkUninstallReportEvent {

    private final String apk;
    private final String pkg;

    public ModApkUninstallReportEvent(String apk, String pkg) {
        this.apk = apk;
        this.pkg = pkg;
    }

    public String getApk() {
        return apk;
    }

    public String getPkg() {
        return pkg;
    }
}

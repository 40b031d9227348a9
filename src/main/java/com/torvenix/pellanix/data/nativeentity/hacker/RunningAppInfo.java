package com.torvenix.pellanix.data.nativeentity.hacker;

import android.graphics.drawable.Drawable;

/**
 * A running app as the modifier's process list shows it: its icon, its label and the pid of its main process.
 */
public class RunningAppInfo {
    private Drawable appIcon;
    private String processName;
    private int pid;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}

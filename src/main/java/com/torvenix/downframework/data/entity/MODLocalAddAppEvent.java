package com.torvenix.downframework.data.entity;

/**
 * Event posted after a local app was added to the sandbox on its own, with its package name.
 */
public class MODLocalAddAppEvent {

    private final String packageName;

    public MODLocalAddAppEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}

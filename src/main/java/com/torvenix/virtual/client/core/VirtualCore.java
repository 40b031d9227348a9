package com.torvenix.virtual.client.core;

import android.content.pm.ApplicationInfo;

import virtualapp.VirtualAppManager;

/**
 * The modifier app's handle on the virtual space. It runs on the same virtual-space stand-in as
 * the sandbox (virtualapp.*), which is ready as soon as the app runs.
 */
public class VirtualCore {

    private static final VirtualCore INSTANCE = new VirtualCore();

    public static VirtualCore get() {
        return INSTANCE;
    }

    public boolean isEngineLaunched() {
        return true;
    }

    public void waitForEngine() {
    }

    /** The installed app's record in the virtual space, or null when it is not installed there. */
    public ApplicationInfo getInstalledAppInfo(String packageName, int userId) {
        return VirtualAppManager.getAppInfo(packageName);
    }
}

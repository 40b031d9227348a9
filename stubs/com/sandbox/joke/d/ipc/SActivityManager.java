// Stand-in for another virtual-space engine's activity manager (imported as com.sandbox.joke.d.ipc), which no
// registry serves. Starting an intent in the space starts no second app: the launch of its package is reported
// through virtualapp.AppLauncher, then the screen's SandBoxCore callback hears that the app opened.
package com.sandbox.joke.d.ipc;

import android.content.Intent;

import com.sandbox.joke.d.core.SandBoxCore;

import virtualapp.AppLauncher;

public final class SActivityManager {

    private static final SActivityManager INSTANCE = new SActivityManager();

    public static SActivityManager j() {
        return INSTANCE;
    }

    /** Starts the intent's package in the space for the user; false when it is not installed there. */
    public boolean b(Intent intent, int userId) {
        String packageName = intent == null ? null : intent.getPackage();
        if (packageName == null || !AppLauncher.launchApp(packageName)) {
            return false;
        }
        SandBoxCore.UiCallback callback = SandBoxCore.O().takeCallback(packageName);
        if (callback != null) {
            callback.onAppOpened(packageName, userId);
        }
        return true;
    }
}

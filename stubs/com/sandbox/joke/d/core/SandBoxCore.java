// Stand-in for another virtual-space engine's core (imported as com.sandbox.joke.d.core), which no registry serves.
// It runs no second app: it hands out a launch intent for a package installed in the space stand-in (virtualapp),
// keeps the screen's callback for that launch, and SActivityManager reports the launch through virtualapp.AppLauncher.
package com.sandbox.joke.d.core;

import android.content.Intent;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import virtualapp.VirtualAppManager;

public final class SandBoxCore {

    /** What the engine tells the screen that asked for a launch. */
    public interface UiCallback {
        void onAppOpened(String packageName, int userId);

        boolean isLaunched(String packageName, int userId) throws RemoteException;
    }

    private static final SandBoxCore INSTANCE = new SandBoxCore();
    private final Map<String, UiCallback> callbacks = new ConcurrentHashMap<>();

    public static SandBoxCore O() {
        return INSTANCE;
    }

    /** The launch intent of a package in the space; null when it is not installed there. */
    public Intent c(String packageName, int userId) {
        if (packageName == null || !VirtualAppManager.isAppInstalled(packageName)) {
            return null;
        }
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
    }

    /** Keeps the callback that hears when the intent's app has opened. */
    public void a(Intent intent, UiCallback callback) {
        if (intent != null && intent.getPackage() != null && callback != null) {
            callbacks.put(intent.getPackage(), callback);
        }
    }

    /** Readies the package's process before a launch; no process runs here. */
    public void j(String packageName) {
    }

    /** The callback kept for the package, taken off the list. */
    public UiCallback takeCallback(String packageName) {
        return packageName == null ? null : callbacks.remove(packageName);
    }
}

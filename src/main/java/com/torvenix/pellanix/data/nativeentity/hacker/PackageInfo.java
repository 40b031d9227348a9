package com.torvenix.pellanix.data.nativeentity.hacker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Looks up the installed application behind a package name.
 */
public class PackageInfo {
    private final PackageManager pm;

    public PackageInfo(Context context) {
        pm = context.getPackageManager();
    }

    /** The application's info, or null when no such package is installed. */
    public ApplicationInfo getInfo(String name) {
        try {
            return pm.getApplicationInfo(name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

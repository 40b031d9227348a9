package com.syvimex.utils;

import android.content.Context;

import com.fennonor.home.LauncherPresenter;
import com.syvimex.bean.PackageAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import virtualapp.VirtualAppManager;

/**
 * The tiles of the apps in the virtual space, one per package, read once from the space and then kept.
 */
public class PackageAppDataStorage {

    private static final PackageAppDataStorage STORAGE = new PackageAppDataStorage();
    private final Map<String, PackageAppData> packageDataMap = new ConcurrentHashMap<>();

    public static PackageAppDataStorage get() {
        return STORAGE;
    }

    /** The package's tile; one with only its package name when it is not in the space. */
    public PackageAppData acquire(String packageName, Context context) {
        PackageAppData data = packageDataMap.get(packageName);
        if (data == null) {
            data = VirtualAppManager.isAppInstalled(packageName) ? LauncherPresenter.appData(packageName)
                    : new PackageAppData(packageName, packageName, null);
            packageDataMap.put(packageName, data);
        }
        return data;
    }
}

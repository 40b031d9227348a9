package com.fennonor.utils;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The MOD state of the apps in the virtual space: the box's app id of each package ("-1000" for a
 * package the box has no MOD of).
 */
public final class ModManager {

    private static final Map<String, String> APP_IDS = new ConcurrentHashMap<>();

    private ModManager() {
    }

    /** The app id recorded for packageName, or null when none is. */
    public static String getAppId(String packageName) {
        return packageName == null ? null : APP_IDS.get(packageName);
    }

    /** Records appId as packageName's app id. */
    public static void updateModState(Context context, String packageName, String appId) {
        APP_IDS.put(packageName, appId);
    }
}

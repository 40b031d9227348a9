package com.fennonor.utils;

import android.content.Context;
import android.os.Message;

import com.syvimex.bean.AppData;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The MOD state of the apps in the virtual space: the box's app id of each package ("-1000" for a
 * package the box has no MOD of).
 */
public final class ModManager {

    private static final Map<String, String> APP_IDS = new ConcurrentHashMap<>();

    /** The apps that a finished MOD download added to the virtual space. */
    public static final List<AppData> addedApps = new CopyOnWriteArrayList<>();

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

    /** Forgets packageName's MOD state, once the app left the virtual space. */
    public static void clearPackage(String packageName) {
        APP_IDS.remove(packageName);
    }

    /** Tells the screens that show download states (message -6000) that apps were added. */
    public static void notifyAppsAdded(Context context) {
        Message msg = new Message();
        msg.what = -6000;
        EventBus.getDefault().post(msg);
    }
}

package com.torvenix.pellanix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The download urls of the apps whose download was reported, by app id, in a preferences file of
 * the given name ("-1" for an app not recorded).
 */
public class DownloadRecordStore {

    private final SharedPreferences prefs;

    public DownloadRecordStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getRecord(int appId) {
        return prefs.getString(String.valueOf(appId), "-1");
    }

    public void putRecord(String appId, String downloadUrl) {
        prefs.edit().putString(appId, downloadUrl).apply();
    }

    public void removeRecord(String appId) {
        prefs.edit().remove(appId).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}

package com.torvenix.pellanix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Small values kept in named preference files: each call names the file and the key. Missing
 * values read as "", false or 0; a list is stored as JSON.
 */
public class SharePreferenceUtils {
    private static final String PROTOCOL_FILE = "protocol";
    private static final String PROTOCOL_KEY = "agree";

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getStringSharePreference(Context context, String fileName, String key) {
        return prefs(context, fileName).getString(key, "");
    }

    public static void setStringSharePreference(Context context, String fileName, String key, String value) {
        prefs(context, fileName).edit().putString(key, value).apply();
    }

    public static boolean getBooleanSharePreference(Context context, String fileName, String key) {
        return prefs(context, fileName).getBoolean(key, false);
    }

    public static void setBooleanSharePreference(Context context, String fileName, String key, boolean value) {
        prefs(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static int getIntSharePreference(Context context, String fileName, String key) {
        return prefs(context, fileName).getInt(key, 0);
    }

    public static void setIntSharePreference(Context context, String fileName, String key, int value) {
        prefs(context, fileName).edit().putInt(key, value).apply();
    }

    public static <T> void setListGsonSharePreference(Context context, String fileName, String key, List<T> list) {
        prefs(context, fileName).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /** The stored list of texts; an empty list when none is stored or it does not parse. */
    public static List<String> getListGsonSharePreference(Context context, String fileName, String key) {
        String json = prefs(context, fileName).getString(key, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            return list == null ? new ArrayList<String>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static void clearSharePreference(Context context, String fileName, String key) {
        prefs(context, fileName).edit().remove(key).apply();
    }

    /** Whether the user has agreed to the user agreement and privacy policy on this device. */
    public static boolean getProtocolState(Context context) {
        return prefs(context, PROTOCOL_FILE).getBoolean(PROTOCOL_KEY, false);
    }

    /** Keeps whether the user has agreed to the user agreement (ProtocolActivity). */
    public static void setProtocolState(Context context, boolean agreed) {
        prefs(context, PROTOCOL_FILE).edit().putBoolean(PROTOCOL_KEY, agreed).apply();
    }

    /** Whether the MIUI floating-window permission guide is still to be shown; MIUIActivity clears it. */
    public static void setMIUIState(Context context, boolean value) {
        setBooleanSharePreference(context, "miui", "state", value);
    }
}

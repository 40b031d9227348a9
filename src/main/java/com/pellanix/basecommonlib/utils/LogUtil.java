package com.pellanix.basecommonlib.utils;

import android.util.Log;

/**
 * Logging of the older clients and screens under one tag.
 */
public class LogUtil {
    public static final String TAG = "syvimex";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debugWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

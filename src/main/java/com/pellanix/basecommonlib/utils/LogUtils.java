package com.pellanix.basecommonlib.utils;

import android.util.Log;

/**
 * Debug logging of the older screens. A message alone goes out under the default tag; a message
 * with a tag, or an array whose first element is the tag and the rest the message parts, goes out
 * under that tag.
 */
public class LogUtils {
    public static final String TAG = "syvimex";

    private static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < parts.length; i++) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(parts[i]);
        }
        return builder.toString();
    }

    private static String tagOf(Object... parts) {
        return parts.length == 0 || parts[0] == null ? TAG : String.valueOf(parts[0]);
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(Object[] parts) {
        Log.i(tagOf(parts), join(parts));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(Object[] parts) {
        Log.e(tagOf(parts), join(parts));
    }
}

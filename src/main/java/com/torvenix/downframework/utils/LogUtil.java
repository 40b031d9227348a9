package com.torvenix.downframework.utils;

import android.util.Log;

/**
 * Logcat output for the download framework. The tag is a string, or the calling object, whose
 * simple class name is used; a call with the message alone logs under TAG.
 */
public class LogUtil {
    public static final String TAG = "downframework";

    private static String tag(Object tag) {
        if (tag == null) return TAG;
        if (tag instanceof String) return (String) tag;
        return tag.getClass().getSimpleName();
    }

    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }

    public static void e(Object tag, String msg) { Log.e(tag(tag), String.valueOf(msg)); }

    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void d(Object tag, String msg) { Log.d(tag(tag), String.valueOf(msg)); }

    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void i(Object tag, String msg) { Log.i(tag(tag), String.valueOf(msg)); }

    public static void v(String msg) { Log.v(TAG, String.valueOf(msg)); }

    public static void v(Object tag, String msg) { Log.v(tag(tag), String.valueOf(msg)); }

    /** The same levels with a String.format pattern and its arguments. */
    public static class Format {
        public static void e(Object tag, String format, Object... args) {
            Log.e(tag(tag), String.format(format, args));
        }
    }
}

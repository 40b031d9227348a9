package com.pellanix.basecommonlib.utils;

import android.util.Log;

/**
 * Debug logging of the download, ad and list code: log/i with a tag (an empty tag uses the
 * default), logWithTag with the message parts, e for errors.
 */
public class BmLogUtils {
    public static final String TAG = "BmLog";

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? TAG : tag;
    }

    public static void log(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void logWithTag(String tag, Object[] parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(part);
        }
        Log.d(tag(tag), builder.toString());
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: debug logging
 * through android.util.Log.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "xUtils";

    public static void d(String content) {
        Log.d(TAG, String.valueOf(content));
    }

    public static void d(String content, Throwable tr) {
        Log.d(TAG, String.valueOf(content), tr);
    }
}

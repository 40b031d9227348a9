package com.torvenix.downframework.utils;

import android.util.Log;

/**
 * Log lines of the download and client code, under the download framework's tag unless one is
 * given.
 */
public class DownloadLogger {

    public static void print(String msg) {
        Log.d(LogUtil.TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

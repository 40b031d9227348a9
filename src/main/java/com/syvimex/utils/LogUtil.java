package com.syvimex.utils;

import android.util.Log;

/** The modifier engine's log. */
public class LogUtil {
    private static final String TAG = "modifier";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

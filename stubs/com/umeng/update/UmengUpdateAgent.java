/*
 * Stand-in for the Umeng auto-update SDK (com.umeng.update), which no registry serves. The SDK asks Umeng's server for
 * a newer version and answers the listener later on the main thread; this stand-in has no server to ask and answers
 * "no update" (status 1) the same way.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setDefault() {
        listener = null;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void forceUpdate(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(1, null);
                }
            }
        });
    }

    /** Only called with a newer version, which this stand-in never reports. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}

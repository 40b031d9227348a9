package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the TalkingData analytics SDK (TCAgent), which no registry serves: it accepts the
 * calls the app makes and reports nothing.
 */
public class TCAgent {
    public static boolean LOG_ON = false;

    public static void init(Context context) { }

    public static void setReportUncaughtExceptions(boolean enabled) { }

    public static void onEvent(Context context, String eventId) { }

    public static void onEvent(Context context, String eventId, String label) { }

    public static void onPageStart(Context context, String pageName) { }

    public static void onPageEnd(Context context, String pageName) { }

    public static void onResume(Activity activity) { }

    public static void onResume(Activity activity, String pageName, String label) { }

    public static void onPause(Activity activity) { }
}

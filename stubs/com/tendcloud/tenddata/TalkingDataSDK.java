package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Stand-in for the TalkingData analytics SDK's newer entry point, which no registry serves: it
 * accepts the set-up calls the app makes and reports nothing.
 */
public class TalkingDataSDK {
    public static void setConfig(TalkingDataSDKConfig config) { }

    public static void initSDK(Context context, String appId, String channel, String custom) { }

    public static void startA(Context context) { }

    public static void setReportUncaughtExceptions(boolean enabled) { }
}

package com.pellanix.basecommonlib;

import android.content.Context;

/**
 * Process-wide settings of the older generation, set by the Application at start: the app
 * context that the network interceptors read, the account authorization code sent with each
 * request (empty: the stored user token is sent), the app configuration loaded from the server,
 * and the run mode.
 */
public class BaseConfig {
    public static Context context;
    public static String authorization;
    public static String configData;
    public static int mode;

    public static void setMode(int mode) {
        BaseConfig.mode = mode;
    }
}

package com.pellanix.basecommonlib.utils;

import android.content.Context;

/**
 * Network checks of the download and store screens: whether any network is up, and whether it is
 * the mobile one (so a download can ask before using mobile data).
 */
public class BmNetWorkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isMobileData(Context context) {
        return NetworkUtils.isMobileNetwork(context);
    }
}

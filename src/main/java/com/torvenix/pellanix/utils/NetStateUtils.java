package com.torvenix.pellanix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network the device is on: the active network's ConnectivityManager type, -1 when there is none.
 */
public class NetStateUtils {

    private NetStateUtils() {
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}

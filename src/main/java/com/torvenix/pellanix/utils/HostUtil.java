package com.torvenix.pellanix.utils;

import android.content.Context;

public class HostUtil {
    private static final String url = "http://203.0.113.10:8080/bamenjifen/host";

    public static String getHostFromCloud(Context context) {
        if (!HttpService.internet(context)) {
            return null;
        }
        return HttpService.request(url);
    }
}

package com.torvenix.pellanix.utils;

import android.content.Context;

import com.torvenix.resource.Provider;

public class HostUtil {
    // The points server beside the recommendation server, from the domain setting RECOMMEND_DOMAIN.
    private static final String url = Provider.getValue("RECOMMEND_DOMAIN") + "bamenjifen/host";

    public static String getHostFromCloud(Context context) {
        if (!HttpService.internet(context)) {
            return null;
        }
        return HttpService.request(url);
    }
}

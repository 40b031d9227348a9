package com.pellanix.basecommonlib.utils;

import android.content.Context;

import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.download.utils.SystemUserCache;

import java.util.Map;

/**
 * Signed request parameters for the older screens: each extra entry is "key=value"; the logged-in
 * user's id and token, the time and the sign come from PublicParams with the user cache.
 */
public class RequestParamUtils {

    /** uid: the caller's user id, which the user cache already carries. */
    public static Map<String, String> buildParams(Context context, String uid, String... params) {
        return PublicParams.buildParams(context, SystemUserCache.getSystemUserCache(), params);
    }
}

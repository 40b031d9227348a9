package com.torvenix.downframework.utils;

import com.torvenix.pellanix.basecommons.utils.CacheUtils;

/** Values of the app's preferences (CacheUtils), -1 for an int not set. */
public class SharedPreferencesUtil {

    public static int getInt(String key) {
        Integer value = CacheUtils.getInt(key);
        return value == null ? -1 : value;
    }
}

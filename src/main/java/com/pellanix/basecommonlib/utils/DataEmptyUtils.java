package com.pellanix.basecommonlib.utils;

/**
 * Emptiness checks of the older screens: null, an empty string, collection, map or array are empty.
 */
public class DataEmptyUtils {

    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return ObjectUtils.isNotEmpty(obj);
    }
}

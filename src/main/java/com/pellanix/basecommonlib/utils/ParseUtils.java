package com.pellanix.basecommonlib.utils;

/**
 * Parses ids and versions that the screens get as text, with the caller's fallback for null,
 * blank or malformed text.
 */
public class ParseUtils {

    public static long parseLong(String text, long fallback) {
        return NumberUtils.parseLong(text, fallback);
    }

    public static int parseInt(String text, int fallback) {
        return NumberUtils.parseInt(text, fallback);
    }
}

package com.pellanix.basecommonlib.utils;

/**
 * Parses numbers that come as text from the server or an intent, with the caller's fallback for
 * null, blank or malformed text.
 */
public class NumberUtils {

    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static int toInt(String text, int fallback) {
        return parseInt(text, fallback);
    }

    public static long parseLong(String text, long fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

package com.pellanix.basecommonlib.download;

/**
 * Text helpers of the trading and account screens: numbers typed into an input, and phone numbers
 * shown masked.
 */
public class StringUtils {

    /** The number in the text, or 0 when it is empty or not a number. */
    public static int toInt(CharSequence text) {
        return toInt(text == null ? null : text.toString(), 0);
    }

    public static int toInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Masks the middle four digits of an 11-digit phone number (138****5678); other text is returned as is. */
    public static String hideTel(String tel) {
        if (tel == null || tel.length() != 11) {
            return tel;
        }
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }
}

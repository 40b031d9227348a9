package com.syvimex.script.utils;

/**
 * Small parsing helpers of the in-game tools.
 */
public class ToolUtils {

    /** The whole number in the text (surrounding blanks allowed), or the fallback when there is none. */
    public static int getStringToInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

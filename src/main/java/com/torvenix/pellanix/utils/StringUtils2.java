package com.torvenix.pellanix.utils;

/**
 * Text checks of the older account screens.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** Whether the text holds a Chinese character (a CJK ideograph), which account names can't. */
    public static boolean isChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.codePointAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }
}

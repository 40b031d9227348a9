// Stand-in for the TinyPinyin library (com.github.promeg.pinyinhelper), which no registry serves here:
// the one call the app makes, written from its callers, on the platform's ICU transliterator.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

/**
 * Chinese characters as upper-case pinyin without tones; other characters stay as they are.
 */
public final class Pinyin {

    private static Transliterator hanToLatin;

    private Pinyin() {
    }

    private static synchronized Transliterator transliterator() {
        if (hanToLatin == null) {
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return hanToLatin;
    }

    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** Each character of str in turn (a Chinese one as its pinyin), joined by separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) return str;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            out.append(isChinese(c) ? transliterator().transliterate(String.valueOf(c)).trim() : String.valueOf(c));
            if (i != str.length() - 1) out.append(separator);
        }
        return out.toString();
    }
}

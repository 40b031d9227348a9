package com.torvenix.pellanix.util;

import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * Text checks of the comment form: blank lines and runs of blanks are folded before the text is
 * sent, and a comment of digits only is refused.
 */
public class StringUtils {

    private static final Pattern BLANK_LINES = Pattern.compile("\\r?\\n(\\s*\\r?\\n)+");
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");

    /** Folds each run of blank lines into one line break; null gives "". */
    public static String replaceLineBlanks(String str) {
        if (str == null) {
            return "";
        }
        return BLANK_LINES.matcher(str).replaceAll("\n");
    }

    /**
     * Folds each run of spaces and tabs inside a line into one space and trims every line; line
     * breaks stay. Null gives "".
     */
    public static String stringTokenizer(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        String[] lines = str.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                out.append('\n');
            }
            StringTokenizer tokens = new StringTokenizer(lines[i], " \t\r\f");
            boolean first = true;
            while (tokens.hasMoreTokens()) {
                if (!first) {
                    out.append(' ');
                }
                out.append(tokens.nextToken());
                first = false;
            }
        }
        return out.toString();
    }

    /** True when the text is one or more digits and nothing else. */
    public static boolean isNumeric(String str) {
        return str != null && DIGITS.matcher(str).matches();
    }
}

package com.torvenix.pellanix.forum.utils;

/**
 * Text of a reply made ready for the forum server, which stores and shows it as HTML.
 */
public class StringUtils {

    /** Line breaks become the server's HTML breaks. */
    public static String formatContent(String content) {
        return content.replace("\r\n", "\n").replace("\n", "<br>");
    }

    /** Without the blanks and breaks at either end. */
    public static String cleanContent(String content) {
        String text = content.trim();
        while (text.startsWith("<br>")) {
            text = text.substring(4).trim();
        }
        while (text.endsWith("<br>")) {
            text = text.substring(0, text.length() - 4).trim();
        }
        return text;
    }
}

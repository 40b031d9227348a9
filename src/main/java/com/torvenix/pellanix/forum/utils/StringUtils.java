package com.torvenix.pellanix.forum.utils;

/**
 * The text steps a comment goes through before it is sent (CommentDetailPresenter.sendComment).
 */
public class StringUtils {

    /** Unifies the line breaks and trims the text, keeping at most one empty line between paragraphs. */
    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        return content.replace("\r\n", "\n").replace('\r', '\n').replaceAll("\n{3,}", "\n\n").trim();
    }

    /** Drops the control characters other than the line break. */
    public static String cleanContent(String content) {
        if (content == null) {
            return "";
        }
        return content.replaceAll("[\\p{Cntrl}&&[^\n]]", "");
    }
}

package com.pellanix.forum.utils;

/**
 * The topic page's statistics. The page's rows report nothing they have to hold until it closes
 * (its videos are not counted here), so release() has nothing to free.
 */
public class StatUtils {

    public static void release() {
    }

    /** A personal list's row tap; like the page's rows, it holds nothing to report later. */
    public static void recordClick() {
    }

    /** A topic row's tap (the app detail's community); nothing is held to report later. */
    public static void onTopicItemClick() {
    }
}

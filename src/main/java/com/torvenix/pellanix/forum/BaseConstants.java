package com.torvenix.pellanix.forum;

/**
 * Process-wide forum settings: the server environment (1 product, 2 test, 3 join, 4 release,
 * 5 RAP; BmConstants.initEnvironment keeps it equal to its own copy) and the moderator rights of
 * the signed-in user, which decide whether the post menu offers delete and "god reply".
 */
public class BaseConstants {
    public static int environment;
    public static boolean canDelete;
    public static boolean canSetGodReply;
}

/*
 * Shared forum constants; sourceType and sourceFlag are mutable statics, so any code can change
 * them for every reader.
 */
package com.torvenix.pellanix.forum.app;

public class AppForumConstant {

    public static int sourceType = 1;

    public static int sourceFlag = 0;

    public static final String appId = "101";

    public static final int requestCode = 1002;

    public static final String allClassId = "0";
}

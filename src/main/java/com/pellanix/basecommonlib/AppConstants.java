package com.pellanix.basecommonlib;

/**
 * Login state of the older generation: the access token and its lifetime in seconds (the token
 * refresh is scheduled from it), and the progress of the "complete your profile" task.
 */
public class AppConstants {
    public static String accessToken;
    public static int expires;
    public static boolean perfectInfoTaskReady;
    public static boolean birthdayPerfected;
}

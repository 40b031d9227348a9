package com.pellanix.basecommonlib.utils;

/**
 * The signed-in user's id and token as the request builders read them, taken from the current
 * user of UserManager each time getInstance() is called, plus whether the user has signed in
 * today.
 */
public class UserInfoUtils {
    private static final UserInfoUtils INSTANCE = new UserInfoUtils();

    public long userId;
    public String token;
    public boolean signed;

    public static UserInfoUtils getInstance() {
        UserManager user = UserManager.getInstance();
        INSTANCE.userId = user.userId;
        INSTANCE.token = user.token;
        return INSTANCE;
    }

    public static long getUid() {
        return UserManager.getUserId();
    }

    public static String getToken() {
        return UserManager.getInstance().token;
    }

    public static void setSigned(boolean signed) {
        INSTANCE.signed = signed;
    }
}

package com.pellanix.basecommonlib;

/**
 * Login state of the older generation: the access token and its lifetime in seconds (the token
 * refresh is scheduled from it), and the progress of the "complete your profile" task; the extras
 * its list and detail screens pass each other.
 */
public class AppConstants {
    public static String accessToken;
    public static int expires;
    public static boolean perfectInfoTaskReady;
    public static boolean birthdayPerfected;

    /** The logged-in user's id ("" after a logout). */
    public static String currentUserId = "";

    /** A cloud computer's sysflag when the service is on. */
    public static final int SYSFLAG_ENABLED = 1;

    // Extras of the list screens (a template or category list and its title).
    public static final String TITLE = "title";
    public static final String TYPE_ID = "typeId";
    public static final String POSITION = "position";
    public static final String TAB_INDEX = "tabIndex";
    public static final String SOURCE = "source";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String CATEGORY_ID = "categoryId";
    public static final String TARGET_CONTENT_ID = "targetContentId";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_CATEGORY_ID = CATEGORY_ID;
    public static final String EXTRA_TARGET_CONTENT_ID = TARGET_CONTENT_ID;
    public static final String KEY_NAME = EXTRA_NAME;
    public static final String KEY_TITLE = TITLE;
    public static final String KEY_TYPE_ID = TYPE_ID;
    public static final String KEY_CATEGORY_ID = CATEGORY_ID;
    public static final String KEY_TARGET_CONTENT_ID = TARGET_CONTENT_ID;
    public static final String KEY_TARGET_ID = "targetId";
    public static final String KEY_TARGET_TYPE = "targetType";
    public static final String KEY_CATE_GROUP = "cateGroup";
    public static final String KEY_FROM_PAGE = "fromPage";
    public static final String KEY_IS_EXT_ADV = "isExtAdv";
    public static final String KEY_JUMP_TEMP_TYPE = "jumpTempType";
}

/*
 * Holds forum-wide string and int constants, plus a handful of non-final static fields (PLATFORM,
 * pageIndex, pendingCount, loadedCount, sourceType) that act as process-wide mutable state: any
 * class can overwrite them, and every reader sees the latest write.
 */
package com.pellanix.forum.app;

/**
 * forum一些常量
 */
public class Constant {

    /**
     * Type, level and flag codes are Strings, so compare them with equals or TextUtils.equals
     * rather than ==.
     */
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";
    public static final String TYPE_101 = "101";
    public static final String LEVEL_ONE = "1";
    public static final String FLAG_ZERO = "0";
    public static final String LEVEL_TWO = "2";
    public static String PLATFORM = "Android";
    /**
     * Not final or synchronized; it starts at page 1 and is shared by every caller in the process.
     */
    public static int pageIndex = 1;
    public static int pendingCount = 0;//应该加载的数量
    public static int loadedCount = 0;//已经加载的数量
    public static String sourceType = "1";//1是首页来源 2是论坛来源


    public static final int CODE_1001 = 1001;//跳转关注页面界面埋点
    public static final int CODE_1002 = 1002;//跳转圈子中心界面埋点
    public static final int CODE_1003 = 1003;//跳转论坛界面埋点
    public static final int CODE_1004 = 1004;//跳转大神干货界面埋点
    public static final int CODE_1005 = 1005;//跳转大神干货界面埋点


    /*兑换规则*/
    public static final String MODE_ZERO = "0"; // 学霸红包

    public static final String MODE_ONE = "1";  // 参与游戏
    /**
     * Same value as MODE_ONE, MODE_ONE_SECOND and MODE_ONE_THIRD, so a comparison by value cannot
     * tell these apart.
     */
    public static final String MODE_ONE_ALT = "1";
    public static final String MODE_ONE_SECOND = "1";
    public static final String MODE_TWO = "2";  // 发送游戏攻略
    public static final String MODE_THREE = "3";// 一件锦鲤
    public static final String MODE_FOUR = "4"; // 每日发游戏评论
    public static final String MODE_FIVE = "5"; // 游戏红包抽奖
    public static final String MODE_SIX = "6";  // 每日签到

    public static final String MODE_FOUR_ALT = "4";
    public static final String MODE_FIVE_ALT = "5";
    public static final String MODE_SIX_ALT = "6";
    public static final String MODE_SEVEN = "7";
    public static final String MODE_EIGHT = "8";  // 每日话题评论

    public static final String MODE_ONE_THIRD = "1";
    public static final String MODE_TWO_ALT = "2";
}

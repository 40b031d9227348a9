package com.torvenix.pellanix.usercenter.utils;

import nullability.NonNull2;

/**
 * 导航路径
 */
public final class NavigationLinks {

    // 任务首页
    @NonNull2
    public static final String TASK_HOME = "bm://page.task.home";
    @NonNull2
    public static final String WEEKLY_HOME_URL = "https://h5.vendor.example/h5/activity/special/weekly/home";
    @NonNull2
    public static final String BMDMALL_URL = "https://h5.vendor.example/app-h5/bmdmall/";
    @NonNull2
    public static final String VIP_CENTER = "bm://page.vip.center";
    @NonNull2
    public static final String REBATE_HOME = "bm://rebate.application.home";
    @NonNull2
    public static final String INVITATION = "bm://page.invitation";

    /**
     * INSTANCE is a shared single instance. Every other member is static and can be reached
     * without it.
     */
    @NonNull2
    public static final NavigationLinks INSTANCE = new NavigationLinks();
    @NonNull2
    public static final String COMPENSATION_HOME = "https://h5.vendor.example/app-h5/compensation/home";
    @NonNull2
    public static final String ACTIVITY = "bm://page.activity";
    @NonNull2
    public static final String USER_GAME = "bm://page.user.game";
    @NonNull2
    public static final String USER_BILL = "bm://page.user.bill";
    @NonNull2
    public static final String USER_COMMUNITY = "bm://page.user.community";
    @NonNull2
    public static final String USER_DRESS_UP = "bm://page.user.dress.up";
    @NonNull2
    public static final String SHARE_SYVIMEX = "bm://page.share.syvimex";
    @NonNull2
    public static final String KEFU_HELP = "https://h5.vendor.example/app-h5/help/kefu/kefu.html";
    /**
     * The route carries its parameter in the query string, so the whole value is passed as one
     * string.
     */
    @NonNull2
    public static final String BBS_FORUM = "bm://bbs.forum?forumId=1354";
    @NonNull2
    public static final String ENCOURAGEMENT_COMMENT = "bm://favorable.comment.encouragement";
    @NonNull2
    public static final String CATEGORY_MANAGE = "bm://page.category?manage_dataid=775";


}

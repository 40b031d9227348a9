package com.torvenix.pellanix.usercenter.utils

object UserCenterConstants {
    // 任务中心
    const val TASK_HOME_URL = "bm://page.task.home"
    // 超值特惠
    const val WEEKLY_SPECIAL_URL = "https://h5.app.example/h5/activity/special/weekly/home"
    // 商城
    const val MALL_URL = "https://h5.app.example/app-h5/mall/"
    // VIP中心
    const val VIP_CENTER_URL = "bm://page.vip.center"
    // 返利申请
    const val REBATE_APPLICATION_URL = "bm://rebate.application.home"
    // 邀请好友
    const val INVITATION_URL = "bm://page.invitation"
    /**
     * A web page on the same host as the mall and customer service pages.
     */
    const val COMPENSATION_URL = "https://h5.app.example/app-h5/compensation/home"
    // 活动中心
    const val ACTIVITY_URL = "bm://page.activity"
    // 我的游戏
    const val USER_GAME_URL = "bm://page.user.game"
    // 我的账单
    const val USER_BILL_URL = "bm://page.user.bill"
    // 我的社区
    const val USER_COMMUNITY_URL = "bm://page.user.community"
    // 头像装扮
    const val DRESS_UP_URL = "bm://page.user.dress.up"
    const val SHARE_URL = "bm://page.share.syvimex"
    // 客服
    const val CUSTOMER_SERVICE_URL = "https://h5.app.example/app-h5/help/kefu/kefu.html"
    /**
     * The forumId query parameter is part of the route, so this target always opens the same
     * forum.
     */
    const val FORUM_URL = "bm://bbs.forum?forumId=1354"
    const val ENCOURAGEMENT_URL = "bm://favorable.comment.encouragement"
    /**
     * Carries a fixed manage_dataid parameter in its query.
     */
    const val CATEGORY_URL = "bm://page.category?manage_dataid=775"
}

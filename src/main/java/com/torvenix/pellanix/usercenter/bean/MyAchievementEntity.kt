package com.torvenix.pellanix.usercenter.bean

/** The user's achievement summary (getMyachievementInfo). */
class MyAchievementEntity {
    var amount: Int = 0
}

package com.torvenix.pellanix.usercenter.bean

/** One achievement-value statement row (AchievementValueAdapter): transFlag 1 = gained, else spent. */
class AchievementDetailsEntity {
    var transName: String? = null
    var createTime: String? = null
    var transFlag: Int = 0
    var amount: String? = null
}

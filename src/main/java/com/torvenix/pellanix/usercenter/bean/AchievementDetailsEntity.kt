package com.torvenix.pellanix.usercenter.bean

/** One achievement-value statement row (AchievementValueAdapter): transFlag "income" or "expenditure". */
class AchievementDetailsEntity {
    var transName: String? = null
    var createTime: String? = null
    var transFlag: String? = null
    var amount: String? = null
}

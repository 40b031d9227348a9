package com.torvenix.pellanix.usercenter.bean

/** The payload of the achievement leading page request (achievement-task/list). */
class LeadingTheWayEntity {
    var vipLevel: Int = 0
    /** The month the monthly tasks count for, as the server words it. */
    var monthStr: String? = null
    /** This month's limited-time multiple period, both set while there is one. */
    var multipleStartTime: String? = null
    var multipleEndTime: String? = null
    var monthlyAchievement: MutableList<MonthlyAchievementEntity>? = null
    var accumulatedAchievement: MutableList<AccumulatedAchievementEntity>? = null
}

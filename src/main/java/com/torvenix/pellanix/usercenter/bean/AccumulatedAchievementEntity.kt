package com.torvenix.pellanix.usercenter.bean

/** One accumulated achievement task (AccumulatedAchievementAdapter). */
class AccumulatedAchievementEntity {
    var taskId: Int = 0
    var jumpUrl: String? = null
    var introduction: String? = null
    var code: String? = null
    var name: String? = null
    var achieveAmountStr: String? = null
    var differenceAmountStr: String? = null
    var completeValue: String? = null
    var condition: String? = null
    var unit: String? = null
    var achievement: String? = null
    var achievementName: String? = null
    var taskStatus: Int = 0
}

package com.torvenix.pellanix.usercenter.bean

/**
 * One monthly achievement task (MonthlyAchievementAdapter): taskStatus 0 = completed,
 * 1 = in progress, 2 = to claim; doubleState 1 = the holiday multiple applies.
 */
class MonthlyAchievementEntity {
    var taskId: Int = 0
    var jumpUrl: String? = null
    var jumpColumnName: String? = null
    /** The achievement value a claim gave (the draw reply). */
    var actualDrawAchievement: Int = 0
    var code: String? = null
    var name: String? = null
    var completeTimes: Int = 0
    var taskTimes: Int = 0
    var unit: String? = null
    var introduction: String? = null
    var taskStr: String? = null
    var taskStatus: Int = 0
    var doubleState: Int = 0
    var rechargeAmount: Long = 0
    var rechargeAmountTotal: Long = 0
    var totalRecoverable: Int = 0
    var totalRecoverableStr: String? = null
    var multipleStr: String? = null
}

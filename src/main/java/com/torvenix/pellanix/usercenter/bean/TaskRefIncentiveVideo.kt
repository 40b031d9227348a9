package com.torvenix.pellanix.usercenter.bean

/**
 * The "watch a video for more" rule of a task: videoRewardRule "add" gives ruleCardinalNumber
 * more beans, "multiply" multiplies the reward by it.
 */
class TaskRefIncentiveVideo {
    var videoRewardRule: String? = null
    var ruleCardinalNumber: Double = 0.0
}

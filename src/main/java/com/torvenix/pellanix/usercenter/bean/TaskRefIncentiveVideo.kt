package com.torvenix.pellanix.usercenter.bean

/**
 * The "watch a video for more" rule of a task: videoRewardRule "add" gives ruleCardinalNumber
 * more beans, "multiply" multiplies the reward by it.
 */
class TaskRefIncentiveVideo {
    // 1: 该任务可看视频追加奖励
    var videoReward: Int = 0
    var videoRewardRule: String? = null
    var ruleCardinalNumber: Double = 0.0
}

package com.torvenix.community.bean

/**
 * A UP user's resource reward: whether the reward activity is on ("on"/"off"), the beans earned,
 * the beans waiting (settled and estimated) and the page that explains them.
 */
class CommunityUserRewardEntity {
    var activitySwitch: String? = null
    var totalAmount: Int = 0
    var waitAmount: Int = 0
    var estimateWaitAmount: Int = 0
    var jumpUrl: String = ""
}

package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo

/** One daily task of the task centre (DateTaskAdapter, CommentTaskAdapter). Amounts are in fen. */
class TaskDailyListInfo {
    var taskId: Int = 0
    var code: String? = null
    var name: String? = null
    var description: String? = null
    var jumpUrl: String? = null
    var newIcon: String? = null
    var taskStatus: Int = 0
    var doubleState: Int = 0
    var times: Int = 0
    var completeTimes: Int = 0
    var unclaimedTimes: Int = 0
    var rechargeAmount: Long = 0
    var userRechargeAmount: Long = 0
    var taskReward: TaskRewardInfo? = null
    var taskRefIncentiveVideo: TaskRefIncentiveVideo? = null
}

package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo

/** The sign-in task of the task centre: the week's days, the streak, status and reward rules. */
class TaskSignInfo {
    var taskId: Int = 0
    var code: String? = null
    var taskStatus: Int = 0
    var continueSignDay: Int = 0
    var doubleState: Int = 0
    var taskReward: TaskRewardInfo? = null
    var taskRefIncentiveVideo: TaskRefIncentiveVideo? = null
    var dateNodeList: MutableList<DateNodeListInfo>? = null
}

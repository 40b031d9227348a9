package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo

/** One new-user task of the task centre (NoviceTaskAdapter). */
class TaskNewUserListInfo {
    var taskId: Int = 0
    var code: String? = null
    var name: String? = null
    var description: String? = null
    var jumpUrl: String? = null
    var newIcon: String? = null
    var taskStatus: Int = 0
    var taskReward: TaskRewardInfo? = null
    var taskRefIncentiveVideo: TaskRefIncentiveVideo? = null
}

package com.torvenix.pellanix.welfarecenter.bean

/** The task centre (WelfareCenterApi.getTaskList): sign-in, new-user tasks and daily tasks. */
class EarnBeansCenterInfo {
    var taskSign: TaskSignInfo? = null
    var taskNewUserList: MutableList<TaskNewUserListInfo>? = null
    var taskDailyList: MutableList<TaskDailyListInfo>? = null
}

package com.torvenix.pellanix.welfarecenter.bean

/** The reward of a task: how many beans it gives. */
class TaskRewardInfo {
    var amount: Int = 0
}

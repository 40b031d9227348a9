package com.torvenix.pellanix.appcenter.data.bean.task

import java.io.Serializable

/**
 * A time-limited recharge task: its games, the amount to recharge in them and the reward.
 */
class LimitTaskInfo : Serializable {
    var name: String? = null
    var description: String? = null
    var classification: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var rechargeAmount: Int = 0
    var taskRefAppList: MutableList<TaskRefAppListInfo>? = null
    var taskReward: TaskReward? = null

    /** The reward: its type decides whether voucherName or amount (in fen) is shown. */
    class TaskReward : Serializable {
        var type: String? = null
        var voucherName: String? = null
        var amount: Long = 0L
    }
}

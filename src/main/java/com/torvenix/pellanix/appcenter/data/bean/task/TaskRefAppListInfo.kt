package com.torvenix.pellanix.appcenter.data.bean.task

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import java.io.Serializable

/**
 * A game of a time-limited task and the user's progress in it.
 */
class TaskRefAppListInfo : Serializable {
    var appId: Int = 0
    var appName: String? = null
    var icon: String? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var taskStatus: Int = 0
    var userRechargeAmount: Int = 0
}

package com.torvenix.pellanix.appcenter.data.bean

import java.io.Serializable

/**
 * An entry of the activity centre: title, icon, period and status.
 */
class ActivityEntity : Serializable {
    var title: String? = null
    var name: String? = null
    var icon: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var status: Int = 0
    var statusStr: String? = null
}

package com.torvenix.pellanix.appcenter.data.bean.cashflow

import java.io.Serializable

/**
 * A child (trumpet) account of the user that may claim a game's gift; handed whole to the lists.
 */
class ChildUsersBean : Serializable {
    var childUserId: Int = 0
    var childUserName: String? = null

    /** Marked in the pick-a-child-account dialog. */
    @Transient
    var flag: Boolean = false
}

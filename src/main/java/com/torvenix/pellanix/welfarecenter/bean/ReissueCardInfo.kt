package com.torvenix.pellanix.welfarecenter.bean

/** Whether the user may claim a retroactive sign-in card: the claim status and the user's level. */
class ReissueCardInfo {
    var status: Int = 0
    var level: Int = 0
}

package com.torvenix.pellanix.welfarecenter.bean

/** Whether the user may claim retroactive sign-in cards: the claim status, the user's level and how many cards. */
class ReissueCardInfo {
    var status: Int = 0
    var level: Int = 0
    var count: Int = 0
}

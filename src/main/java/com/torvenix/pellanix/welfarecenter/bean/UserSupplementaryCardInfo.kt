package com.torvenix.pellanix.welfarecenter.bean

/** One of the user's retroactive sign-in cards; state tells whether it can still be used. */
class UserSupplementaryCardInfo {
    var state: Int = 0
}

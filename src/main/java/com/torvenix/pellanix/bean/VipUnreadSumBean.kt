package com.torvenix.pellanix.bean

/**
 * A VIP upgrade not yet shown: the level reached, how many levels at once, the rewards and up to
 * four privileges.
 */
data class VipUnreadSumBean(
    var level: Int = 0,
    var read: Int = 0,
    var title: String? = null,
    var upgradeNum: Int = 0,
    var awardNum: Int = 0,
    var privileges: MutableList<PrivilegesBean>? = null,
    var awardList: MutableList<AwardBean>? = null
)

package com.torvenix.pellanix.bean

/**
 * One reward row of the VIP upgrade dialog; vipLevel picks its icon.
 */
data class AwardBean(
    var vipLevel: Int? = null
)

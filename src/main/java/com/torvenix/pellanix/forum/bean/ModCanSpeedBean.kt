package com.torvenix.pellanix.forum.bean

/**
 * A game that the MOD speed tool supports. A data class: the speed adapter finds a row with
 * indexOf, which relies on equality of the values.
 */
data class ModCanSpeedBean(
    var appId: Long = 0,
    var appName: String? = null,
    var icon: String? = null,
    var size: Long = 0,
    var downloadUrl: String? = null,
    var appPackageName: String? = null,
    var packageName: String? = null
) : java.io.Serializable

package com.torvenix.pellanix.appcenter.data.bean.search.screen

import java.io.Serializable

/**
 * A package size range of the game library's size filter, in bytes.
 */
class GameSizeEntity : Serializable {
    var name: String? = null
    var minSize: Long = 0
    var maxSize: Long = 0
}

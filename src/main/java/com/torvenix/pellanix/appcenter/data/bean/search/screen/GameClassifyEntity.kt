package com.torvenix.pellanix.appcenter.data.bean.search.screen

import java.io.Serializable

/**
 * A category or tag of the game library's filter bar, with its sort rules; [flag] marks the
 * selected one. Id -1 is used only on the device, for entries the page adds itself.
 */
class GameClassifyEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var flag: Boolean = false
    var rules: List<TagListEntity>? = null
}

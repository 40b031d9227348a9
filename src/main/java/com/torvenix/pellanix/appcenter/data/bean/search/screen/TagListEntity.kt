package com.torvenix.pellanix.appcenter.data.bean.search.screen

import java.io.Serializable

/**
 * A filter rule; flag marks the selected one.
 */
class TagListEntity : Serializable {
    var name: String? = null
    var rule: String? = null
    var flag: Boolean = false
}

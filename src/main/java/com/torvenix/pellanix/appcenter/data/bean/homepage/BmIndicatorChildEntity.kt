package com.torvenix.pellanix.appcenter.data.bean.homepage

import java.io.Serializable

/**
 * A tab of an indicator (ranking or category); subTab holds its own tabs.
 */
class BmIndicatorChildEntity : Serializable {
    var name: String? = null
    var icon: String? = null
    var subTab: List<BmIndicatorChildEntity>? = null
}

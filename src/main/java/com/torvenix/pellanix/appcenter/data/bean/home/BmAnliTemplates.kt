package com.torvenix.pellanix.appcenter.data.bean.home

import com.torvenix.pellanix.basecommons.bean.AppsEntity
import java.io.Serializable

/**
 * A game collection ("amway" list or hot-IP collection): its name and cover, the data set that
 * holds its games ([dataId], opened by the collection page), how many games it has and the first
 * of them.
 */
class BmAnliTemplates : Serializable {
    var name: String? = null
    var icon: String? = null
    var dataId: Int = 0
    var count: Int = 0
    var appInfos: MutableList<AppsEntity>? = null
}

package com.torvenix.pellanix.appcenter.data.bean.home

import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates

/**
 * The templates a home page saved under [key] the last time it loaded (null when none were
 * saved), handed to that page's shared field at start so that it shows them before its first
 * request answers.
 */
class HomeCacheDataWrapper(val key: String, cached: List<BmHomeNewTemplates>?) {
    val templates: MutableList<BmHomeNewTemplates>? = cached?.toMutableList()
}

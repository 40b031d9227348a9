package com.torvenix.pellanix.appcenter.data.bean.search

/**
 * Event asking the search screen to show the results for searchKey (replace = true). type tells
 * where the key came from; the screen does not read it.
 */
class ReplaceFragment(
    @JvmField val replace: Boolean,
    @JvmField val searchKey: String?,
    @JvmField val type: Int
)

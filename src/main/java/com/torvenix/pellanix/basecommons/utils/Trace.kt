package com.torvenix.pellanix.basecommons.utils

import android.content.Context

/** A tap on a page's function (and item), reported to the statistics as "page-function" with the item as label. */
object Trace {
    @JvmStatic
    @JvmOverloads
    fun getTraceCont(context: Context?, page: String, functionId: String, itemId: Int? = null) {
        TrackUtils.onEvent(context, "$page-$functionId", itemId?.toString())
    }
}

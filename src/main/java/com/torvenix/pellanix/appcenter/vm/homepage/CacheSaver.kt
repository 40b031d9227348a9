/*
 * Writes a list of home templates into the CacheUtils store for the given context, as one value
 * under the homecache key.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import android.content.Context
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates
import com.torvenix.pellanix.download.utils.CacheUtils
import java.io.Serializable

internal class CacheSaver(
    private val context: Context,
    private val homecache: String,
    private val data: List<BmHomeNewTemplates?>
) {
    fun save() {
        val cache = CacheUtils.getInstance(context)
        // The cast needs the list's runtime class to implement Serializable, or it throws
        // ClassCastException.
        cache.put((homecache), (data as Serializable))
    }
}

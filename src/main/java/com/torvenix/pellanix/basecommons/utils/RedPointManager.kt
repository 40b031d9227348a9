package com.torvenix.pellanix.basecommons.utils

/** Holds the red points of the current user; null until they are loaded, so no red point shows. */
object RedPointManager {

    @get:JvmName("currentRedPointConfig")
    @set:JvmName("updateRedPointConfig")
    var redPointConfig: RedPointConfig? = null

    @JvmStatic
    fun getRedPointConfig(): RedPointConfig? = redPointConfig
}

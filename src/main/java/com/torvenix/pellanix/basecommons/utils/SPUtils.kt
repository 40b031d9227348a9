package com.torvenix.pellanix.basecommons.utils

/**
 * Plain string settings kept across starts (the push client id, ...), in the same preferences
 * file as CacheUtils.
 */
object SPUtils {

    /** The stored text, or [defValue] when nothing (or an empty text) is stored. */
    @JvmStatic
    fun getString(key: String, defValue: String): String =
        CacheUtils.getString(key)?.takeIf { it.isNotEmpty() } ?: defValue

    /** The stored text, "" when none. */
    @JvmStatic
    fun getValue(key: String): String = getString(key, "")
}

package com.torvenix.pellanix.basecommons.utils

/**
 * Plain string settings kept across starts (the push client id, ...), in the same preferences
 * file as CacheUtils.
 */
object SPUtils {
    /** Flags (1 when set) of unread messages that the sandbox tab's header marks with a dot. */
    const val BMMESSAGES = "bm_messages"
    const val DUIKANGMESSAGES = "duikang_messages"
    const val XIAOXI = "xiaoxi"

    /** The stored text, or [defValue] when nothing (or an empty text) is stored. */
    @JvmStatic
    fun getString(key: String, defValue: String): String =
        CacheUtils.getString(key)?.takeIf { it.isNotEmpty() } ?: defValue

    /** The stored text, "" when none. */
    @JvmStatic
    fun getValue(key: String): String = getString(key, "")
}

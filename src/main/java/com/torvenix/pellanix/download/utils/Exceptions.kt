/*
 * Throws IllegalArgumentException with a formatted message, treating a null format as empty.
 */
package com.torvenix.pellanix.download.utils

/**
 * 抛出异常的工具
 */
object Exceptions {


    @JvmStatic
    fun throwIllegalArgument(format: String?, vararg params: Any) {
        var format = format
        format = if (format != null) format else ""
        throw IllegalArgumentException(String.format(format, *params))
    }
}

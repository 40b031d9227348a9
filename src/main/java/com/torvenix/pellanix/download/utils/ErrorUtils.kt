/*
 * Always throws IllegalArgumentException with the message formatted from args; a null message
 * formats as empty.
 */
package com.torvenix.pellanix.download.utils

object ErrorUtils {
    @JvmStatic
    fun fail(message: String?, vararg args: Any?) {
        val form = message ?: ""
        throw IllegalArgumentException(String.format(form, *args))
    }
}

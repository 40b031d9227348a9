/*
 * Writes HTTP exceptions, errors and warnings to Logcat under one tag, but only while the shared
 * enabled flag is set, which starts false.
 */
package com.torvenix.pellanix.download.utils

import android.util.Log

object HttpLogger {
    const val TAG = "New_HTTP"

    @JvmField
    var enabled: Boolean = false

    fun logException(e: Exception) {
        if (enabled) {
            Log.e(TAG, e.stackTraceToString())
        }
    }

    fun logError(message: String) {
        if (enabled) {
            Log.e(TAG, message)
        }
    }

    fun logWarning(message: String) {
        if (enabled) {
            Log.w(TAG, message)
        }
    }
}

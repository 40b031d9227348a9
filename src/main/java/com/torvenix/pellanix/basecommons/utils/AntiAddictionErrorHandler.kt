/*
 * Prints the error's stack trace, then posts a callback reporting anti-addiction as off.
 */
package com.torvenix.pellanix.basecommons.utils

internal fun handleAntiAddictionError(e: Throwable, isAntiAddictionOn: (Boolean) -> Unit) {
    e.printStackTrace()
    DelayedTaskUtils.post { isAntiAddictionOn.invoke(false) }
}

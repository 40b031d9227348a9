/*
 * Suspends for three seconds, then finishes the activity; cancelling the coroutine skips the
 * finish.
 */
package com.torvenix.pellanix.sandbox.ui.activity

internal class UpdateProgressDelayFinish(
    private val activity: LocalDownloadInstallStartActivity
) {
    suspend fun execute() {
        kotlinx.coroutines.delay(3000)
        activity.finish()
    }
}

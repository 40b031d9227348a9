/*
 * Suspends three seconds, then finishes the activity; cancelling the coroutine during the wait
 * skips the finish.
 */
package com.torvenix.pellanix.sandbox.ui.activity

suspend fun ModDownloadInstallStartActivity.finishAfterDelay() {
    kotlinx.coroutines.delay(3000)
    this.finish()
}

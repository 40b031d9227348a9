/*
 * Finishes the activity after a three-second suspend, unless the coroutine is cancelled first.
 */
package com.torvenix.pellanix.sandbox.ui.activity

suspend fun ModDownloadInstallStartActivity.finishAfterUpdateDelay() {
    kotlinx.coroutines.delay(3000)
    this.finish()
}

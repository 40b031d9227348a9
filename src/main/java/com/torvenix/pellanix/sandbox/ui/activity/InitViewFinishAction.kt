/*
 * Closes the given activity when invoked as a no-argument callback.
 */
package com.torvenix.pellanix.sandbox.ui.activity

internal class InitViewFinishAction(
    private val activity: LocalDownloadInstallStartActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}

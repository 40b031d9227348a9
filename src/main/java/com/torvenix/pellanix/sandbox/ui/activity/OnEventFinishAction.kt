/*
 * Zero-argument callback that finishes the held activity when invoked.
 */
package com.torvenix.pellanix.sandbox.ui.activity

internal class OnEventFinishAction(private val activity: ShaheDefaultOpenActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/*
 * Sets the go-main flag and turns off immediate jumping, without touching views or reporting any
 * status.
 */
package com.torvenix.pellanix.mvp.ui.activity

internal class StartNextSkipCallback(
    private val activity: LoadingActivity
) : () -> Unit {
    override fun invoke() {
        activity.setGoMain(true)
        activity.setCanJumpImmediately(false)
    }
}

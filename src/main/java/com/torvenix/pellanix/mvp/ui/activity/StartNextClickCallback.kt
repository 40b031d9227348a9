/*
 * Sets the go-main flag, then fires the skip view's click handler if the binding and view exist.
 */
package com.torvenix.pellanix.mvp.ui.activity

internal class StartNextClickCallback(
    private val activity: LoadingActivity
) : () -> Unit {
    override fun invoke() {
        activity.setGoMain(true)
        activity.getBinding()?.skipView?.callOnClick()
    }
}

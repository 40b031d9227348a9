/*
 * Callback that OnEventGameStartAction passes to gameStart; invoking it finishes the activity.
 */
package com.torvenix.pellanix.sandbox.ui.activity

internal class OnEventGameStartFinish(private val activity: ShaheDefaultOpenActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

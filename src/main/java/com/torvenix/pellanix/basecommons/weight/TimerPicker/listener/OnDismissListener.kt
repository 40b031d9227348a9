/*
 * Callback invoked on dismissal with an arbitrary value that may be null.
 */
package com.torvenix.pellanix.basecommons.weight.TimerPicker.listener

/**
 *
 *
 * onDismiss传值
 */

interface OnDismissListener {

    fun onDismiss(o: Any?)
}

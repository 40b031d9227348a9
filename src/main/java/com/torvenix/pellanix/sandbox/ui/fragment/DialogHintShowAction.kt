/*
 * Callback that takes no action, for places needing () -> Unit.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

/**
 * 空操作回调
 */
class DialogHintShowAction : () -> Unit {
    override fun invoke(){

    }
}

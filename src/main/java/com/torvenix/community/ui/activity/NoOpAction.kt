package com.torvenix.community.ui.activity

/**
 * 空操作
 */
private object NoOpAction : () -> Unit {
    /**
     * Invoking it has no effect.
     */
    override fun invoke() {
        // do nothing
    }
}

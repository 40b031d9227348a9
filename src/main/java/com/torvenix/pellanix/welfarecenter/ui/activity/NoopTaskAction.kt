/*
 * A stateless singleton function that does nothing when invoked and returns Unit.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

internal object NoopTaskAction : () -> Unit {
    override fun invoke() = Unit
}

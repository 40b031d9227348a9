/*
 * A Function0 callback that does nothing, for callers that need a callback but no action.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import kotlin.jvm.functions.Function0

private object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}

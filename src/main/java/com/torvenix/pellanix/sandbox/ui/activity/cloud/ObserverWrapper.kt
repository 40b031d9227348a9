/*
 * Wraps a one-argument function as a LiveData observer and passes each changed value straight to
 * it; equals and hashCode both read getFunctionDelegate, so they stay consistent.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a Kotlin function to a LiveData observer; equality follows the wrapped function. */
internal class ObserverWrapper(private val function: Function1<*, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Null, or any object that is not both an Observer and a FunctionAdapter, is never equal.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (function as Function1<Any?, Unit>).invoke(t)
    }
}

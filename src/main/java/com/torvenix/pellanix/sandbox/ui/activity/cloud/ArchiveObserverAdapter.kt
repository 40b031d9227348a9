/*
 * Wraps a Kotlin function as a LiveData Observer that hands each changed value straight to it.
 * Implementing FunctionAdapter exposes the wrapped function, so equals and hashCode work on that
 * function, and a new adapter around the same function equals an earlier one.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ArchiveObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hashes the wrapped function, matching equals, so equal adapters give equal hash codes.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

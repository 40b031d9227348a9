/*
 * Adapts a lambda to a lifecycle Observer, forwarding each change so callers can register and
 * remove it by function.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?)->Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Hash follows the wrapped function, consistent with equals for hash-based collections.
     */
    override fun hashCode(): Int = function.hashCode()
}

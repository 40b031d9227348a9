package com.torvenix.upcloud.ui.fragment

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Hashes only the wrapped function so equal observers hash alike, as equals requires.
     */
    override fun hashCode(): Int = function.hashCode()
}

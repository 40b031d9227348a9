/*
 * Adapts a plain Kotlin function into a LiveData Observer, passing each changed value straight to
 * that function.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * count as one observer in hash-based lookups.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(t: T) {
        function(t)
    }
}

/*
 * Wraps a lambda as a lifecycle Observer and passes each onChanged value to it. Equality and hash
 * code follow the wrapped function rather than the wrapper instance.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.openService

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 使得 lambda 表达式能够直接传入 Observe
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter matches when its delegate equals this
            // lambda, so two wrappers around one lambda compare equal.
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value, including null.
 * Equality and hash code come from the wrapped function, so two wrappers around the same lambda
 * count as equal, which lets removeObserver match them.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T?) -> Unit) :
    androidx.lifecycle.Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}

package com.torvenix.pellanix.appcenter.ui.activity.homepage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function as an Observer; equality and hash follow the wrapped function.
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter over the same function counts as equal, even if
     * it is a separate wrapper.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Kept consistent with equals, so equal wrappers hash alike.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

/*
 * Wraps a Kotlin function as a lifecycle Observer, forwarding each value, including null, to that
 * function.
 */
package com.torvenix.community.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 函数观察者包装类
 */
class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) {
        function(value)
    }

    /**
     * Equal only to another Observer that is also a FunctionAdapter wrapping an equal function, so
     * two wrappers of one lambda count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            !is Observer<*> -> false
            !is FunctionAdapter -> false
            else -> this.getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}

/*
 * Wraps a function as an androidx Observer that passes each value to it, and makes two wrappers
 * equal when their delegate functions are equal.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * @describe 将函数包装为 Observer，按函数判断相等
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(dataState: T) {
        function(dataState)
    }

    /**
     * Only objects that are both an Observer and a FunctionAdapter can match, so two wrappers
     * around the same function instance compare equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * The hash comes from the delegate, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

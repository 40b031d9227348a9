package com.torvenix.pellanix.usercenter.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * @describe 将函数包装为 Observer，按函数判断相等
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate get() = function
    override fun onChanged(t: T) = function(t)
    /**
     * Two wrappers are equal when they hold the same function, and hashCode uses that same
     * function so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter) false
        else this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value to it. Equality and
 * hashCode both follow the wrapped function, so two wrappers of one function count as the same
 * observer in equality-based lookups.
 */
package com.torvenix.upcloud.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        val observer = other as? Observer<*>
        return (observer is FunctionAdapter &&
                functionDelegate == (other as FunctionAdapter).functionDelegate)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: Any?): Unit = function.invoke(t)
}

/*
 * Adapts a one-argument function into a LiveData Observer that hands each emitted value straight
 * to that function.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate() = function

    override fun equals(other: Any?): Boolean {
        // Equal to any observer that is also a function adapter with an equal delegate, matching
        // the delegate-based hashCode below.
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}

/*
 * Wraps a lambda as a LiveData Observer and passes each value to it unchanged, including null.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.lifecycle.Observer

/**
 * [LiveData]观察者类
 *
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(obj: Any?) = function(obj)
}

/*
 * Wraps a lambda as a LiveData Observer and hands each emitted value, even null, directly to it.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import androidx.lifecycle.Observer

class CloudFileListObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        function(any)
    }
}

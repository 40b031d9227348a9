/*
 * Wraps a lambda as a LiveData Observer and passes every changed value, including null, straight
 * to it.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import androidx.lifecycle.Observer

class ArchiveAuditObserver(private val function: (Any?)-> Unit) : Observer<Any?> {
    override fun onChanged(any: Any?) = function(any)
}

/*
 * Singleton no-op function for callers that require some callback.
 */
package com.torvenix.downframework.ui.fragments

object EmptyCallback : () -> Unit{
    override fun invoke() {

    }
}

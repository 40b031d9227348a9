/*
 * A no-op function object for callbacks that must do nothing.
 */
package com.torvenix.downframework.ui.fragments

object EmptyAction : () -> Unit{
    override fun invoke() {

    }
}

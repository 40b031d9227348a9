/*
 * Supplies a new, empty list on every call, exposed as a read-only List.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

object ArrayListSupplier : () -> List<String> {
    override fun invoke(): List<String> = ArrayList()
}

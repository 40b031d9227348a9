/*
 * Supplies a new empty mutable list of strings on each call.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

internal object TitleListProvider : Function0<MutableList<String>> {
    override fun invoke(): MutableList<String> = mutableListOf()
}

/*
 * Produces a new, empty mutable list of strings on each call.
 */
package com.torvenix.upcloud.ui.activity

internal object TitlesFactory : () -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        return arrayListOf()
    }

}

/*
 * Returns a new empty mutable String list on every call.
 */
package com.torvenix.community.ui.fragment

import java.util.ArrayList

internal object PagerBottomPopupFragmentAppSearchTitle :() -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        return ArrayList()
    }
}

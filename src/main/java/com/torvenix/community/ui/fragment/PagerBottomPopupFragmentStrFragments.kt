/*
 * Produces a fresh empty String list per call, keeping no state between calls.
 */
package com.torvenix.community.ui.fragment

import java.util.ArrayList

internal object PagerBottomPopupFragmentStrFragments :() -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        return ArrayList()
    }
}

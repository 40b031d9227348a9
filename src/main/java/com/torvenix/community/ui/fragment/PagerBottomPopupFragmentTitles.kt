/*
 * Creates an independent empty String list each time the object is invoked.
 */
package com.torvenix.community.ui.fragment

import java.util.ArrayList

internal object PagerBottomPopupFragmentTitles :() -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        return ArrayList()
    }
}

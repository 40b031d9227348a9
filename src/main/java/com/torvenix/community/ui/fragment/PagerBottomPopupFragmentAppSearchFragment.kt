/*
 * Returns a new empty mutable Fragment list on each call, so no two callers share one.
 */
package com.torvenix.community.ui.fragment

import androidx.fragment.app.Fragment
import java.util.ArrayList

internal object PagerBottomPopupFragmentAppSearchFragment :() -> MutableList<Fragment> {
    override fun invoke(): MutableList<Fragment> {
        return ArrayList()
    }
}

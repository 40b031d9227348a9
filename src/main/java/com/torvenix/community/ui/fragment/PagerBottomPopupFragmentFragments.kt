/*
 * Each call builds a separate empty Fragment list that the caller may fill freely.
 */
package com.torvenix.community.ui.fragment

import androidx.fragment.app.Fragment
import java.util.ArrayList

internal object PagerBottomPopupFragmentFragments :() -> MutableList<Fragment> {
    override fun invoke(): MutableList<Fragment> {
        return ArrayList()
    }
}

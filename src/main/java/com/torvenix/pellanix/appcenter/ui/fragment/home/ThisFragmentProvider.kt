/*
 * Supplies the fragment given at construction each time it is invoked.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import androidx.fragment.app.Fragment

class ThisFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}

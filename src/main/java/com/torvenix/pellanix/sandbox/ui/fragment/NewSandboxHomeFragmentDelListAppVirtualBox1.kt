/*
 * Predicate that returns true when a PackageAppData's package name appears in the given list, so
 * an empty list matches nothing.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import com.solrotro.virtualbox_core.bean.PackageAppData

class NewSandboxHomeFragmentDelListAppVirtualBox1(
        private val packageNames: List<String>
) : (PackageAppData) -> Boolean {
    override fun invoke(it: PackageAppData): Boolean {
        return packageNames.contains(it.packageName)
    }
}

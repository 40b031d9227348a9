/*
 * Returns true for a PackageAppData whose package name is in packageNames, comparing names by
 * exact string equality.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import com.solrotro.virtualbox_core.bean.PackageAppData

class NewSandboxHomeFragmentDelListAppVirtualBox2(
        private val packageNames: List<String>
) : (PackageAppData) -> Boolean {
    override fun invoke(it: PackageAppData): Boolean {
        return packageNames.contains(it.packageName)
    }
}

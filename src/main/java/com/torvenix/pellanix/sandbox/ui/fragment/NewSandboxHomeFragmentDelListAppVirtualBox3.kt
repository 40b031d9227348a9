/*
 * Works through the package names in order, deleting each one's database record and then calling
 * the fragment's clearData for it; an empty list does nothing.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import com.torvenix.pellanix.sandbox.newcommon.SandboxAppDbUtils

class NewSandboxHomeFragmentDelListAppVirtualBox3(
        private val packageNames: List<String>,
        private val fragment: NewSandboxHomeFragment
) {
    suspend operator fun invoke() {
        for (packageName in packageNames) {
            SandboxAppDbUtils.delect(packageName)
            fragment.clearData(packageName)
        }
    }
}

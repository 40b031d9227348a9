/*
 * Deletes one package's record from the sandbox app database, then calls the fragment's clearData
 * for that same package.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import com.torvenix.pellanix.sandbox.newcommon.SandboxAppDbUtils

class NewSandboxHomeFragmentDelAppVirtualBox(
        private val packageName: String,
        private val fragment: NewSandboxHomeFragment
) {
    suspend operator fun invoke() {
        SandboxAppDbUtils.delect(packageName)
        fragment.clearData(packageName)
    }
}

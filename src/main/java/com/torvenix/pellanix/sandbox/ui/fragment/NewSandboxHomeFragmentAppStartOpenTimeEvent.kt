/*
 * Writes the given package's app data to the sandbox app database, inserting it or updating it
 * when invoked.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import com.torvenix.pellanix.sandbox.newcommon.SandboxAppDbUtils
import com.solrotro.virtualbox_core.bean.PackageAppData

class NewSandboxHomeFragmentAppStartOpenTimeEvent(
    private val appData: PackageAppData
) {
    suspend operator fun invoke() {
        SandboxAppDbUtils.insertOrUpdate(appData)
    }
}

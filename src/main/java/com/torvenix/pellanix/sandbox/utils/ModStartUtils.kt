package com.torvenix.pellanix.sandbox.utils

import com.solrotro.virtualbox_core.VirtualCore
import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment

/**
 * Starts an installed MOD game where it is kept: a game of the 64-bit MOD app through that app's
 * entry for it, any other in this app's virtual space.
 */
object ModStartUtils {

    @JvmStatic
    fun startApp(pkg: String, isApk64: Boolean) {
        val context = VirtualCore.getInstance().context
        if (isApk64) {
            val app = NewSandboxHomeFragment.mModDataRemote.find { it.packageName == pkg }
            ModAloneUtils.getInstance().start64ShaheDefaultActivity(context, app?.name ?: pkg, pkg, app?.apkPath ?: "", false, false.toString())
        } else {
            VirtualCore.getInstance().launchApp(null, pkg, 0, context)
        }
    }
}

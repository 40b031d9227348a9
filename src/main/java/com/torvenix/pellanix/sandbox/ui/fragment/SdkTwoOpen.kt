/*
 * Suspending extension on NewSandboxHomeFragment that waits, then opens the package through the
 * fragment's own install-click path, the shared launcher, or the install progress screen.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Bundle
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import kotlinx.coroutines.delay

// After a short delay, starts the installed app, or opens the install progress screen if it is not installed yet
internal suspend fun NewSandboxHomeFragment.runSdkTwoOpen(packageNames : String, path : String, appName: String) {
    // The wait runs before the install check, so the check sees the state two seconds after the
    // call.
    delay(2000)
    if (MODInstalledAppUtils.isAppInstalled(packageNames)) {
        // Entries in mModDataSelf are checked first and mModDataRemote only as a fallback, so a
        // package present in both uses the self entry.
        var data = NewSandboxHomeFragment.mModDataSelf.find { it.packageName == packageNames }
        if (data == null) data = NewSandboxHomeFragment.mModDataRemote.find { it.packageName == packageNames }
        if (data != null) {
            typeInstallClick(data!!)
        } else {
            // A detached fragment has no activity, so the launch is skipped without error.
            val context = activity ?: return
            FloatCommonStart.instance.gameStart(context, "", packageNames, appName)
        }
    } else {
        // These keys carry the package, path and name to the progress activity, with isTwoOpenMod
        // set to true.
        val bundle = Bundle().apply {
            putString("packageName", packageNames)
            putString("appPath", path)
            putString("appName", appName)
            putBoolean("isTwoOpenMod", true)
        }
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.sandbox.ui.activity.InstallModAppProgressActivity", context)
    }
}

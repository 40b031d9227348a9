/*
 * Installs the activity's package into the sandbox as a mod. It reads cached PackageInfo by
 * package name and gets the label, icon and APK path from it. It passes these to
 * SandboxUtils.addLocalAppToMod, then shows the installing progress dialog.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.pm.PackageInfo

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.utils.LocalCanSpeedDo
import com.torvenix.pellanix.sandbox.utils.SandboxUtils

class CloudFileListInstallAction(
    private val activity: CloudFileListActivity
) : () -> Unit {
    override fun invoke() {
        // If no PackageInfo is cached for this name, the icon and path stay null.
        val packageInfo = LocalCanSpeedDo.infoMap[activity.packagename] as PackageInfo?
        val pm = BaseApplication.Companion.getApplication().packageManager
        val appName = packageInfo?.applicationInfo?.loadLabel(pm)
        val icon = packageInfo?.applicationInfo?.loadIcon(pm)
        // Prefer the public source dir, fall back to the private one
        val path = when {
            packageInfo?.applicationInfo?.publicSourceDir != null -> packageInfo.applicationInfo?.publicSourceDir
            packageInfo?.applicationInfo != null -> packageInfo.applicationInfo?.sourceDir
            else -> null
        }
        // appName is nullable, so a missing label is passed on as the string "null".
        SandboxUtils.addLocalAppToMod(icon, activity.packagename, path, appName.toString())
        activity.showProgressDialog(activity.getString(R.string.installing_mod))
    }
}

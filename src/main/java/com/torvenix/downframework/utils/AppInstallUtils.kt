package com.torvenix.downframework.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import java.io.File

/**
 * Installed-app checks, launching an installed game, and handing a downloaded APK to the system
 * installer (through the app's "<package>.FileProvider").
 */
object AppInstallUtils {

    @JvmStatic
    fun getPackageInfo(context: Context?, packageName: String?): PackageInfo? {
        if (context == null || packageName.isNullOrEmpty()) return null
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    @JvmStatic
    fun isInstalled(context: Context?, packageName: String?): Boolean = getPackageInfo(context, packageName) != null

    /** Starts the launcher activity of [packageName]; false when it is not installed or has none. */
    @JvmStatic
    fun launchApp(context: Context?, packageName: String?): Boolean {
        if (context == null || packageName.isNullOrEmpty()) return false
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }

    /**
     * Opens the system installer for the APK at [apkPath]. A missing file is logged and nothing
     * opens; [appId] names the game in the log.
     */
    @JvmStatic
    fun installApk(context: Context?, apkPath: String?, appId: Any?) {
        if (context == null || apkPath.isNullOrEmpty()) return
        val file = File(apkPath)
        if (!file.exists()) {
            LogUtil.e("AppInstallUtils", "apk of app $appId missing: $apkPath")
            return
        }
        val uri = FileProvider.getUriForFile(context, context.packageName + ".FileProvider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
